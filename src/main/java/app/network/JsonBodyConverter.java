package app.network;

import g.f.d.r_2;

import j.b.a.m_2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import r.h_2;

public final class JsonBodyConverter<F, T> implements h_2 {
    public static final JsonBodyConverter INSTANCE = new JsonBodyConverter();

    /**
     * Reads the whole body into a string; malformed JSON is rethrown wrapped in r_2.
     */
    @Override
    public Object a(Object responseBody) {
        String response = m_2.i_2.K0(((ResponseBody) responseBody).f().V());
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            throw new r_2(e);
        }
    }
}
