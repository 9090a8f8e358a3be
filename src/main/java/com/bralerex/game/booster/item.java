package com.bralerex.game.booster;

public class item {
    String name;
    boolean ischeck=false;
    boolean isvisible = false;
    /**
     * The arguments are title, checked, visible; visible controls the checkbox's visibility.
     */
    public item(String title,boolean check,boolean visible) {
        this.name = title;
        this.ischeck = check;
        this.isvisible = visible;
    }


}
