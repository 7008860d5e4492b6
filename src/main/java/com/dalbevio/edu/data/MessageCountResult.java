/*
 * A BaseResult carrying the count as a string, so callers must parse it.
 */
package com.dalbevio.edu.data;

// unread message count
public class MessageCountResult extends BaseResult {
    private String count;

    public String getCount() {
        return count;
    }
}
