package com.dalbevio.edu.data;

// EventBus message: 0/1/3 add a plan, 2 reset the calendar, 125 read all reports
public class VisitEvent {
    private int code;

    public VisitEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
