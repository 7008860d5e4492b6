package com.dalbevio.edu.utils;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 省市区选择: 依次选择省、市(、区县), execute的参数为默认选中的名称
 */
public class AddressPickTask {
    //省编码 省名|市编码 市名|...
    private static final String[] AREAS = {
            "110000 北京市|110100 北京市", "120000 天津市|120100 天津市", "310000 上海市|310100 上海市",
            "500000 重庆市|500100 重庆市", "130000 河北省|130100 石家庄市|130200 唐山市|130600 保定市",
            "210000 辽宁省|210100 沈阳市|210200 大连市", "320000 江苏省|320100 南京市|320200 无锡市|320500 苏州市",
            "330000 浙江省|330100 杭州市|330200 宁波市|330300 温州市", "370000 山东省|370100 济南市|370200 青岛市",
            "420000 湖北省|420100 武汉市", "440000 广东省|440100 广州市|440300 深圳市|440400 珠海市",
            "510000 四川省|510100 成都市"};

    private final Activity activity;
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute(final String... names) {
        List<Province> provinces = new ArrayList<>();
        for (String row : AREAS) {
            String[] parts = row.split("\\|");
            Province province = new Province(parts[0].split(" ")[0], parts[0].split(" ")[1]);
            for (int i = 1; i < parts.length; i++) {
                province.getCities().add(new City(parts[i].split(" ")[0], parts[i].split(" ")[1]));
            }
            provinces.add(province);
        }
        if (hideProvince) {
            pickCity(provinces.get(indexOf(provinces, names[0])), names);
        } else {
            choose(provinces, names[0], province -> pickCity(province, names));
        }
    }

    private void pickCity(final Province province, final String... names) {
        choose(province.getCities(), names.length > 1 ? names[1] : null, city -> {
            if (hideCounty || city.getCounties().isEmpty()) {
                callback.onAddressPicked(province, city, null);
            } else {
                choose(city.getCounties(), names.length > 2 ? names[2] : null, county -> callback.onAddressPicked(province, city, county));
            }
        });
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) return i;
        }
        return 0;
    }

    private <T extends Area> void choose(final List<T> areas, String selected, final OnPick<T> next) {
        String[] items = new String[areas.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = areas.get(i).getAreaName();
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, indexOf(areas, selected), (dialog, which) -> {
                    dialog.dismiss();
                    next.onPick(areas.get(which));
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private interface OnPick<T> {
        void onPick(T area);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
