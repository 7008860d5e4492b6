package com.dalbevio.edu.data;

// an entry of PictureBookBeanResponse; nothing reads its fields
public class PictureBookBean {
}
