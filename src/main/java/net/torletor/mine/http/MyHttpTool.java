/*
 * Wraps the analyst-certification requests to one remote service. Each method sends form fields
 * (two of them also send a file), takes the response body as a string and turns it into a result
 * bean with a new Gson instance. getAllChoose fetches the option lists, and the publishStep
 * methods send each step's data. All four methods return null instead of throwing when the
 * response is null or its JSON cannot be parsed, so callers must check for null before reading
 * status_code. The only shared state is the singleton, which is created eagerly.
 */
package net.torletor.mine.http;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.torletor.base.http.common.HttpTool;
import net.torletor.base.utils.LogUtils;
import net.torletor.mine.model.AnalystFourResult;
import net.torletor.mine.model.AnalystOneResult;
import net.torletor.mine.model.AnalystThreeResult;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyHttpTool extends HttpTool {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * one object. It declares no fields of its own here.
     */
    private static MyHttpTool instance = new MyHttpTool();

    public static MyHttpTool getInstance() {
        return instance;
    }

    /**
     * Sends a GET with no parameters and maps the body onto AnalystFourResult, whose data holds
     * the country, industry, country_data and special_choose lists. Returns null when the body is
     * null or Gson throws on malformed JSON.
     */
    public AnalystFourResult getAllChoose() {

        String response = doGet("https://service.app.example/service/index.php/my/analyst/get_all_choose");
        LogUtils.error(TAG,"GETALLCHOOSE response: " + response);
        if (response != null) {
            try {

                // Gson fills fields by exact JSON key name, so a key missing from the body leaves
                // the matching field null or 0 instead of failing.
                return new Gson().fromJson(response, AnalystFourResult.class);

            } catch (Exception e) {
                LogUtils.error(TAG,"Can not transfer to GETALLCHOOSE" + e.toString());
                e.printStackTrace();
            }
        } else {
            LogUtils.error(TAG,"Response is null");
        }

        return null;
    }

    /**
     * 上传数据
     *
     */
    public AnalystOneResult publishStepOne(String user_id,String ID_num,String real_name,String chat_img) {

        // Text fields go in params, and the chat_img path is wrapped as a File under the key
        // chat_img; the inherited post sends both maps. A null chat_img makes the File constructor
        // throw a NullPointerException before any request is sent.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();

        params.put("user_id", user_id);
        params.put("ID_num", ID_num);
        params.put("real_name", real_name);

        files.put("chat_img",new File(chat_img));

        // This outer catch handles only an IOException from post; a Gson parse failure is caught
        // by the inner catch. Either way the method falls through to return null.
        try {
            String response = post("https://service.app.example/service/index.php/my/analyst/step_one",
                    params, files);
            LogUtils.error("upload response", response);
            if(response != null) {
                try {
                    // The body is parsed into AnalystOneResult, whose data carries the analyst_id.
                    return  new Gson().fromJson(response, AnalystOneResult.class);

                } catch (Exception e) {
                    LogUtils.error("UploadImgHttpTool", "Upload exception happens : " + e.toString());
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            LogUtils.error("upload exception :" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传数据
     *
     */
    public AnalystThreeResult publishStepThree(String user_id,String country,String industry,String stock_info,String country_data,String special_choose,String user_input) {
        // Step three sends no file, so the seven fields are posted through the inherited doPost as
        // a plain list of name/value pairs, in the order they are added.
        LinkedList<NameValuePair> values = new LinkedList<>();
        values.add(new BasicNameValuePair("user_id", user_id));
        values.add(new BasicNameValuePair("country", country));
        values.add(new BasicNameValuePair("industry", industry));
        values.add(new BasicNameValuePair("stock_info", stock_info));
        values.add(new BasicNameValuePair("country_data", country_data));
        values.add(new BasicNameValuePair("special_choose", special_choose));
        values.add(new BasicNameValuePair("user_input", user_input));
        try {
            String response = doPost("https://service.app.example/service/index.php/my/analyst/step_three", values);
            LogUtils.error("upload response", response);
            if(response != null) {
                try {
                    return  new Gson().fromJson(response, AnalystThreeResult.class);

                } catch (Exception e) {
                    LogUtils.error("UploadImgHttpTool", "Upload exception happens : " + e.toString());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtils.error("upload exception :" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传数据
     *
     */
    public AnalystOneResult publishStepTwo(String user_id,String nothing,String file_type,String other_file) {
        // Only user_id and file_type go in params, and the file under other_file is sent the same
        // way as chat_img in step one. The response is parsed into AnalystOneResult, the same type
        // step one uses.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();

        params.put("user_id", user_id);
        params.put("file_type", file_type);
        LogUtils.error(TAG,"文件地址"+other_file);
        files.put("other_file",new File(other_file));

        try {
            String response = post("https://service.app.example/service/index.php/my/analyst/step_two",
                    params, files);
            LogUtils.error("upload response", response);
            if(response != null) {
                try {
                    return  new Gson().fromJson(response, AnalystOneResult.class);

                } catch (Exception e) {
                    LogUtils.error("UploadImgHttpTool", "Upload exception happens : " + e.toString());
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            LogUtils.error("upload exception :" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

 }
