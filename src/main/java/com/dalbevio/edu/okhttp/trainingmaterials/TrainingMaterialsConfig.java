/*
 * Sends the training-material requests: the folder list, a study-time record and a signature
 * deletion. Each method starts from a new HttpBaseParm, so the shared base fields go with every
 * call. It then adds its own fields and passes the map and the caller's Callback to
 * OkHttpUtils.postAsync, and the response reaches only that callback.
 */
package com.dalbevio.edu.okhttp.trainingmaterials;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

public class TrainingMaterialsConfig {

    /**
     * 资料列表
     */
    public static void getMatterList(Callback callback) {
        String url = "https://crm.sample.example/CrmAPI/V2/getFolderList";
        OkHttpUtils.postAsync(url, new HttpBaseParm().getArgs(), callback);
    }

    /**
     * 提交学习记录
     */
    public static void studyFile(String file_id, String begin_datetime, String end_datetime, String second, Callback callback) {
        String url = "https://crm.sample.example/CrmAPI/V2/studyFile";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("file_id", file_id);
        parm.add("begin_datetime", begin_datetime);
        parm.add("end_datetime", end_datetime);
        parm.add("second", second);
        // user_id repeats the stored operator, which the constructor also sends as operator_id.
        // This call has no default, so the value is null when no operator is stored.
        parm.add("user_id", Hawk.get("operator"));
        OkHttpUtils.postAsync(url, parm.getArgs(), callback);

    }


    /**
     * 删除签名
     */
    public static void deleteTaskSignature(String task_signature_id, Callback callback) {
        String url = "https://crm.sample.example/CrmAPI/V2/deleteTaskSignature";
        HttpBaseParm parm = new HttpBaseParm();

        parm.add("task_signature_id", task_signature_id);

        OkHttpUtils.postAsync(url, parm.getArgs(), callback);
    }

}
