/*
 * Maps XML records onto objects by reflection. Each start tag named table begins a new instance of
 * cls. Inside it, a child tag whose name appears in values has its text stored in the field named
 * at the same index of items, and the matching end tag appends the instance to the result.
 */
package app.media.image;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RssParser<T> {
	
    public static <T> List<T> parseList(InputStream inputStream, Class<T> cls, List<String> items, List<String> values, String table){
    	Log.v("rss", "开始解析XML.");
    	
        List<T> list = new ArrayList<T>();
        T t = null;
 
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
 
            // 产生第一个事件
            int eventType = parser.getEventType();
            // 只要不是文档结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
 
                switch (eventType) {
                // 如果是标签开始节点事件
                case XmlPullParser.START_TAG:
                	if(table.equals(parser.getName())){
                		// cls needs an accessible no-argument constructor.
                		t = cls.newInstance();
                	}
                	// Children seen outside a record are ignored, since t is null there.
                	if(t!=null && values.contains(parser.getName())){
                		// Example: values ["title"], items ["name"] and table "item" turn
                		// <item><title>A</title></item> into one object with name = "A". nextText
                		// moves the parser to the child's end tag, and the value is always a
                		// String.
                		RssParser.setField(t, items.get(values.indexOf(parser.getName())), parser.nextText());
                	}
                    break;
 
                // 如果是结束标签节点事件
                case XmlPullParser.END_TAG:
                	if(table.equals(parser.getName())){
                		list.add(t);
                		t = null;
                	}
                    break;
 
                }
 
                // 进入下一个元素并触发相应事件
                eventType = parser.next();
            }
        } catch (Exception e) {
        	// Any failure, including reflection errors, discards the partial list and surfaces as
        	// an unchecked exception.
        	Log.e("rss", "解析XML异常：" + e.getMessage());
            throw new RuntimeException("解析XML异常：" + e.getMessage());
        }
    
        return list;
    }
 
    /**
     * Searches only the object's own class, not superclasses, and the field type must accept the
     * value, otherwise the exception is wrapped and rethrown.
     */
    public static void setField(Object object, String fieldName, Object fieldValue) {
    	try {
			Field declaredField = object.getClass().getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			declaredField.set(object, fieldValue);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
