/*
 * One listed message held as strings: id, title, publish time and read status. Only the status has
 * a setter, so it alone can change after the message arrives.
 */
package com.dalbevio.edu.data;

public class MessageBean {
    private String id;
    private String title;
    private String publish_datetime;
    private String message_user_status;  // 1 unread, 2 read

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublish_datetime() {
        return publish_datetime;
    }

    public String getMessage_user_status() {
        return message_user_status;
    }

    public void setMessage_user_status(String message_user_status) {
        this.message_user_status = message_user_status;
    }
}
