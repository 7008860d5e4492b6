/*
 * Folder-list response that adds Folder entries, each with an id and a name, to BaseResult.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getFolderList
public class TrainResult extends BaseResult {
    private List<Folder> folder;

    public List<Folder> getFolder() {
        return folder;
    }

    public static class Folder {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
