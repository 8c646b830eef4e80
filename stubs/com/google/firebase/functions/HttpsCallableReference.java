// Stand-in for com.google.firebase.functions.HttpsCallableReference: runs the one cloud function the
// app calls, "date": the current date and time in the format given by the "format" value
// (URL-encoded; tokens YYYY YY MM M DD D HH H hh h mm m ss s A a, other characters kept).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpsCallableReference {
    private static final Pattern TOKEN = Pattern.compile("YYYY|YY|MM|M|DD|D|HH|H|hh|h|mm|m|ss|s|A|a");
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // Failures are plain Exceptions with the code at the start of the message, unlike
        // Firebase, which throws FirebaseFunctionsException carrying a Code.
        if (!"date".equals(name))
            return new Task<>(null, new Exception("NOT_FOUND: no function " + name));
        Object format = data instanceof Map ? ((Map) data).get("format") : null;
        if (format == null)
            return new Task<>(null, new Exception("INVALID_ARGUMENT: format is missing"));
        try {
            HashMap<String, Object> result = new HashMap<>();
            result.put("date", format(URLDecoder.decode(format.toString(), "UTF-8"), Calendar.getInstance()));
            return new Task<>(new HttpsCallableResult(result), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    private static String format(String format, Calendar now) {
        Matcher matcher = TOKEN.matcher(format);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String token = matcher.group();
            int value;
            switch (token.charAt(0)) {
                case 'Y':
                    value = token.length() == 4 ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) % 100;
                    break;
                case 'M':
                    value = now.get(Calendar.MONTH) + 1;
                    break;
                case 'D':
                    value = now.get(Calendar.DAY_OF_MONTH);
                    break;
                case 'H':
                    value = now.get(Calendar.HOUR_OF_DAY);
                    break;
                case 'h':
                    value = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
                    break;
                case 'm':
                    value = now.get(Calendar.MINUTE);
                    break;
                case 's':
                    value = now.get(Calendar.SECOND);
                    break;
                default:
                    String half = now.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
                    matcher.appendReplacement(out, token.equals("A") ? half : half.toLowerCase());
                    continue;
            }
            String text = String.valueOf(value);
            while (text.length() < token.length())
                text = "0" + text;
            matcher.appendReplacement(out, text);
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
