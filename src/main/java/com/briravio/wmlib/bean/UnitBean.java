package com.briravio.wmlib.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A unit (town or station) of the pinyin-indexed list, indexed by its name; also the EventBus
 * event that reports the one picked.
 */
public class UnitBean extends BaseIndexPinyinBean {

    private String unitName;
    private String unitId;

    public UnitBean(String unitName) {
        this.unitName = unitName;
    }

    public UnitBean(String unitName, String unitId) {
        this.unitName = unitName;
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getTarget() {
        return unitName;
    }
}
