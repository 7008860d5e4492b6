package com.dalbevio.edu.data;

// answer of RequestConfig.kids; nothing reads its fields
public class KidBeanList {
}
