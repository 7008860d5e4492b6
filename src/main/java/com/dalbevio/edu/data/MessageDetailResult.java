/*
 * A message's title, publish time, content and attached files, each file a name and a url. It is
 * Serializable so it can be passed in an Intent or Bundle.
 */
package com.dalbevio.edu.data;

import java.io.Serializable;
import java.util.List;

// answer of readMessage
public class MessageDetailResult extends BaseResult implements Serializable {
    /**
     * BaseResult is not Serializable, so code, message and system_date are not written out and
     * come back null after deserialization.
     */
    private String title;
    private String publish_datetime;
    private String content;
    private List<File> file;

    public String getTitle() {
        return title;
    }

    public String getPublish_datetime() {
        return publish_datetime;
    }

    public String getContent() {
        return content;
    }

    public List<File> getFile() {
        return file;
    }

    public static class File implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
