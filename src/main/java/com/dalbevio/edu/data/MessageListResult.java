/*
 * A BaseResult whose only payload is the message_info list of MessageBean entries.
 */
package com.dalbevio.edu.data;

import java.util.List;

// a page of messages
public class MessageListResult extends BaseResult {
    private List<MessageBean> message_info;

    public List<MessageBean> getMessage_info() {
        return message_info;
    }
}
