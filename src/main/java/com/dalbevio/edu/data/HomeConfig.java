package com.dalbevio.edu.data;

// answer of RequestConfig.configIndex / kidStudy; nothing reads its fields
public class HomeConfig {
}
