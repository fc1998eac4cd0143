package com.briravio.wmlib.Iview;

/**
 * Callbacks for the unit (town) list, passed as the raw reply.
 */
public interface IGetUnitView {
    void getUnitSuccess(String json);
    void getUnitFail();
}
