// Stand-in for MobTech SMSSDK's EventHandler: receives the outcome of each SMS request.
package cn.smssdk;

public class EventHandler {
    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: a Throwable on error. */
    public void afterEvent(int event, int result, Object data) {
    }
}
