package com.bralerex.game.booster;

public class item {
    String name;
    boolean ischeck=false;
    boolean istrue = false;
    /**
     * The arguments are title, checked, visible; visible goes into istrue, which controls the
     * checkbox's visibility.
     */
    public item(String title,boolean check,boolean visibile) {
        this.name = title;
        this.ischeck = check;
        this.istrue = visibile;
    }


}
