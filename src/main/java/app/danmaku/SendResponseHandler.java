/*
 * Handles the reply to a send_danmu request made by DanmakuController.sendDanmaku. requestId is
 * the controller's generation at send time, and text receives the episode id the message was sent
 * for.
 */
package app.danmaku;

import a.MathUtil;

import org.json.JSONObject;

public final class SendResponseHandler implements kotlin.jvm.functions.Function1 {
    public final long requestId;
    public final DanmakuController controller;
    public final String text;

    public SendResponseHandler(long requestId, DanmakuController controller, String text) {
        this.requestId = requestId;
        this.controller = controller;
        this.text = text;
    }

    @Override
    public final Object invoke(Object result) {
        e9.g_2 response = (e9.g_2) result;
        DanmakuController danmakuController = this.controller;
        long generation = danmakuController.generation;
        // A changed generation means the episode switched, danmaku was hidden or the controller
        // was disposed, so the result is ignored.
        if (this.requestId == generation) {
            Object value = response.s;
            if (!(value instanceof kotlin.Result.Failure)) {
                JSONObject jsonObject = (JSONObject) value;
                MathUtil.remember(this.text);
            }
            Throwable error = e9.g_2.a(value);
            // A failed response shows a retry toast.
            if (error != null) {
                error.getMessage();
                danmakuController.view.showToast("弹幕发送失败，请稍后重试");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
