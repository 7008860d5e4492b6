/*
 * Holds a single count as a string, so callers must parse it before comparing it with numbers.
 */
package com.dalbevio.edu.data;

// getTaskExecuteCount
public class TaskProgressCount {
    private String count;

    public String getCount() {
        return count;
    }
}
