/*
 * Header item holding display text, an int icon, an alias and a state flag. The constructor sets
 * text, icon and alias, while state starts false and is changed later, for example by setState.
 */
package ru.jalvetix.mobile.domain.entities;

public class CarHireHeader {

        public String text;
        public int icon;
        /**
         * The explicit false matches the boolean default, so every new header begins with state
         * off.
         */
        public boolean state = false;
        public String alias;

        public CarHireHeader(String text, int icon, String alias) {
            this.text = text;
            this.icon = icon;
            this.alias = alias;

        }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setText(String text) {
            this.text = text;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public int getIcon() {
            return icon;
        }

}
