/*
 * JS module "BDAsr" that drives a Baidu speech recogniser. bdAsrStart resets the state, builds the
 * handler and recogniser on first use, and starts listening; bdAsrEnd stops listening; bdAsrclean
 * releases the recogniser. Recogniser status messages go to the Handler, which uses the _status
 * flag ("1" listening, "2" stopping) to decide whether an error goes to the start callback or the
 * end callback. Final text builds up in _result; when _emit is "1" it is pushed as a custerDic
 * event, and the end callback receives it once recognition finishes.
 */
package com.eldatia.oa.reactnative.module;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.recog.IStatus;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.aip.asrwakeup3.core.util.AuthUtil;
import com.baidu.aip.asrwakeup3.uiasr.params.CommonRecogParams;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.eldatia.oa.reactnative.constants.EventName;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "BDAsr")
public class BDAsrModule extends ReactContextBaseJavaModule implements IStatus{

    private Handler handler;
    private MyRecognizer myRecognizer;
    /**
     * Static and overwritten by each new module instance; the recogniser is built with the context
     * current at its first creation.
     */
    public static ReactContext mReactContext;
    private Callback _callback;
    private Callback _callback_end;
    private String _emit;
    private String _status;

    private String _result;
    private static final String TAG = "BDAsrModule";
    //API 参数設置
    private CommonRecogParams apiParams;
    private ReactApplicationContext reactContext;
    /**
     * Only records the context; no recogniser exists until the first bdAsrStart.
     */
    public BDAsrModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext =  reactContext;

    }
    @ReactMethod
    public void bdAsrStart(String _e,Callback callback) {
        try {
            _callback=callback;
            _emit=_e;
            _status="1";
            _result="";
            // The handler and recogniser are built once and reused on later starts until
            // bdAsrclean nulls them.
            if(myRecognizer == null ){
                initHandle();
                MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
                myRecognizer = new MyRecognizer(mReactContext, listener);
            }
            myRecognizer.start(AuthUtil.getParam());
        } catch (Exception e) {
            if(_callback!=null){
                _callback.invoke(e.toString());
            }
        }

    }
    @ReactMethod
    public void bdAsrEnd(Callback callback) {
        try {
            _callback_end=callback;
            _status="2";
            if(myRecognizer != null ){
                myRecognizer.stop();
            }
        } catch (Exception e) {
            if(_callback_end!=null){
                _callback_end.invoke(-1);
            }
        }
    }
    @ReactMethod
    public void bdAsrclean() {
        try {
            if(myRecognizer != null ){
                myRecognizer.release();
                myRecognizer = null;
                handler = null;
            }
        } catch (Exception e) {

        }
    }
    void initHandle(){
        // The no-argument Handler binds to the Looper of the thread that calls bdAsrStart, so
        // messages are handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Messages without a payload are ignored, whatever their status code.
                if (msg.obj == null) {
                    return;
                }

                switch (msg.what) {
                    case 2:
                        System.out.println("aa------识别结束，回到初始状态");
                        // The end callback is answered only after bdAsrEnd, and only once, because
                        // it is nulled afterwards.
                        if(_status.equals("2")&&_callback_end!=null){
                            _callback_end.invoke(_result);
                            _callback_end=null;
                            myRecognizer.cancel();
                        }
                        break;
                    case 3:
                        System.out.println("aa------引擎准备完毕");
                        break; // 引擎准备完毕。
                    case 4:
                        System.out.println("aa------用户开始讲话");
                        break;      //检测到用户说话
                    case 5:
                        System.out.println("aa------识别中");
                        break;     // 临时识别结果
                    case 6:

                        String msgOut=msg.obj.toString();
                        // The marker and line breaks are stripped and the text is appended. Two
                        // final results "hello" then "world" emit "hello" and then "helloworld",
                        // since _result keeps building up.
                        if(msgOut.contains("finish_result")){
                            msgOut=msgOut.replace("finish_result","");
                            msgOut=msgOut.replace("\n","");
                            _result+=msgOut;
                            sendMsg(_result);
                            System.out.println("aa------识别语音结束:"+_result);
                        } else if(msgOut.contains("finish_error")){
                            // An error while listening goes to the start callback with the
                            // message; after bdAsrEnd it goes to the end callback as "-1".
                            if(_status.equals("1")&&_callback!=null){
                                _callback.invoke(msgOut);
                                myRecognizer.cancel();
                            } else if(_status.equals("2")&&_callback_end!=null){
                                _callback_end.invoke("-1");
                                _callback_end=null;
                                myRecognizer.cancel();
                            }
                        }
                        break; // 最终识别结果， 语音识别完成
                    case 7:System.out.println("aa------长语音识别结束");break;  // 长语音识别结束
                    // Falls through into default; both only break.
                    case 10:System.out.println("aa------停止");
                    default:
                        break;
                }
            }
        };

    }
    /**
     * The payload is {"type":"bd_audio","value":<text so far>} as a JSON string; nothing is sent
     * unless the start call passed "1".
     */
    private void sendMsg(String value) {
        if(_emit.equals("1")){
            Map<String,Object> map=new HashMap<>();
            map.put("type","bd_audio");
            map.put("value",value);
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(EventName.custerDic,JSON.toJSONString(map));
        }
    }
    @Override
    public String getName() {
        return "BDAsr";
    }
}
