package com.dalbevio.edu.okhttp;

/**
 * 不需要解析data数据时使用的返回类型
 */
public class NullData {
}
