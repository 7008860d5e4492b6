/*
 * Sends the project requests: listing projects and their completion counts, uploading a signature
 * image, recording a signature, listing signatures, and browsing folders and files. Each method
 * fills a fresh HttpBaseParm and posts it through OkHttpUtils with the caller's okhttp3 Callback.
 * The two uploadFile overloads share one endpoint but differ in how the image travels. User ids
 * come from three places: the stored LoginBean, an explicit parameter, or the Hawk entry
 * "operator".
 */
package com.dalbevio.edu.okhttp.task;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import java.io.File;

import okhttp3.Callback;

public class TaskConfig {

    /**
     * 获取项目列表
     *
     * @param callback
     */
    public static void getTaskList(Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // Reads user_id from the saved login, so a LoginBean must be stored under "loginbean"
        // first.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getTaskList", httpBaseParm.getArgs(), callback);
    }

    /**
     * 获取项目完成情况列表
     *
     * @param task_id  项目id
     * @param callback
     */
    public static void getTaskExecuteCount(String task_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("task_id", task_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getTaskExecuteCount", httpBaseParm.getArgs(), callback);
    }

    /**
     * 客户端上传签名图片
     *
     * @param content
     * @param type
     * @param extension
     * @param mark
     * @param callback
     */
    public static void uploadFile(String content, String type, String extension, String mark, Callback callback) {
        // This overload sends the image data inline as the content form field through postAsync,
        // with no user id; the File overload below sends the same type, extension and mark without
        // content.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("content", content);
        httpBaseParm.add("type", type);
        httpBaseParm.add("extension", extension);
        httpBaseParm.add("mark", mark);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/upload", httpBaseParm.getArgs(), callback);
    }

    /**
     * 客户端上传签名图片
     *
     * @param file
     * @param type
     * @param extension
     * @param mark
     * @param callback
     */
    public static void uploadFile(File file, String type, String extension, String mark, Callback callback) {
        // There is no content field here: the file goes to OkHttpUtils.post_file as a separate
        // argument next to the form fields, to the same upload endpoint as the String overload.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("type", type);
        httpBaseParm.add("extension", extension);
        httpBaseParm.add("mark", mark);
        OkHttpUtils.post_file("https://crm.company.example/CrmAPI/V2/upload", httpBaseParm.getArgs(), file, callback);
    }

    /**
     * 客户端提交签名信息
     *
     * @param task_id    签名项目id
     * @param user_id    签名用户id
     * @param upload_id  签名图片的id
     * @param doctor_id  医生id
     * @param callback
     */
    public static void addTaskSignature(String task_id, String user_id, String upload_id, String doctor_id, Callback callback) {
        // user_id comes from the caller rather than the stored login, so a signature can be
        // recorded for any user; upload_id refers to the image id, per the Javadoc.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("task_id", task_id);
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("upload_id", upload_id);
        httpBaseParm.add("doctor_id", doctor_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/addTaskSignature", httpBaseParm.getArgs(), callback);
    }

    public static void getTaskSignatureList(String task_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // user_id here is whatever Hawk holds under "operator", added without a cast or null
        // check, unlike the LoginBean lookups elsewhere.
        httpBaseParm.add("user_id", Hawk.get("operator"));
        httpBaseParm.add("task_id", task_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getTaskSignatureList", httpBaseParm.getArgs(), callback);
    }

    public static void getFolderList(Callback callback) {
        // The folder list request sends an empty form: no user or other field is added.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getFolderList", httpBaseParm.getArgs(), callback);
    }

    public static void getFileList(String folder_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("folder_id", folder_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getFileList", httpBaseParm.getArgs(), callback);
    }

}
