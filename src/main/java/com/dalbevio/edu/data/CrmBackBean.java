package com.dalbevio.edu.data;

// answer of modifyPassword
public class CrmBackBean extends BaseResult {
}
