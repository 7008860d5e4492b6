/*
 * Empty subclass of the JPush common service that adds no behaviour.
 */
package com.dalbevio.edu.service;

import cn.jpush.android.service.JCommonService;

public class MyJpushCommonService extends JCommonService {
}
