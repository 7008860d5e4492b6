/*
 * Adds the users of a group to BaseResult, each User holding an id, a name and a position as
 * read-only strings.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getUserList8UsergroupId
public class UserListResult extends BaseResult {
    private List<User> user;

    public List<User> getUser() {
        return user;
    }

    public static class User {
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
