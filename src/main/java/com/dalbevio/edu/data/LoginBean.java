/*
 * A logged-in user's id and name, plus a list of Authority entries. Each entry names a menu, a
 * show_flag and the user groups allowed under it. getUsergroup looks up those groups by menu.
 */
package com.dalbevio.edu.data;

import java.util.ArrayList;
import java.util.List;

public class LoginBean {
    private String id;
    private String name;
    private List<Authority> authority;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Authority> getAuthority() {
        return authority;
    }

    // the user groups of the authority with this menu
    public List<UsergroupBean> getUsergroup(String menu) {
        // Scans in order and returns the first authority whose menu matches and whose group list
        // is not null. With [{menu a, null}, {menu a, [g]}], a lookup of a gives [g]. A hit
        // returns the stored list itself, and a miss returns a new empty list, never null. A null
        // menu throws.
        if (authority != null) {
            for (Authority a : authority) {
                if (menu.equals(a.getMenu()) && a.getUsergroup() != null) {
                    return a.getUsergroup();
                }
            }
        }
        return new ArrayList<>();
    }

    public static class Authority {
        private String menu;
        private String show_flag;
        private List<UsergroupBean> usergroup;

        public String getMenu() {
            return menu;
        }

        public String getShow_flag() {
            return show_flag;
        }

        public List<UsergroupBean> getUsergroup() {
            return usergroup;
        }
    }

    public static class UsergroupBean {
        private String id;
        private String name;
        private String user_position;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUser_position() {
            return user_position;
        }
    }
}
