package com.dalbevio.edu.data;

// answer of RequestConfig.uploadImg; nothing reads its fields
public class HeadImageInfo {
}
