/*
 * Maps repeated XML elements onto new objects by reflection. Each start tag named keyWord creates
 * an instance through the class's no-argument constructor; while that instance exists, each start
 * tag listed in tagList has its text stored in the field whose name sits at the same index in
 * fieldList. The matching keyWord end tag adds the object to the list and clears it, so field tags
 * outside a keyWord element are ignored.
 */
package app.dial.util;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RssParser { 
	
	  public static <T> List<T> parseXml(InputStream inStream, Class<T> clazz, List<String> fieldList, List<String> tagList, String keyWord) { 
	        Log.v("rss", "开始解析XML."); 
	        List<T> objList = new ArrayList<T>(); 
	        T obj = null; 
	        try { 
	            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例 
	            parser.setInput(inStream, "UTF-8");         // 设置输入流 并指明编码方式 
	              
	            int eventType = parser.getEventType(); 
	            while (eventType != XmlPullParser.END_DOCUMENT) { 
	
	                switch (eventType) { 
	                case XmlPullParser.START_DOCUMENT: 
	                    break; 
	                       
	                case XmlPullParser.START_TAG: 
	                    if (keyWord.equals(parser.getName())) { // 当查找到XML文件中的keyWord标签时 
	                        obj = clazz.newInstance(); 
	                    } 
	                    if (obj != null && tagList.contains(parser.getName())) { // 当查找到实体类字段对应的标签时
                            // nextText moves the parser onto the field's end tag, so that end
                            // event never reaches the switch; the value is always a String, so
                            // target fields must accept one.
                            setFieldValue(obj, fieldList.get(tagList.indexOf(parser.getName())), parser.nextText());
	                    } 
	                    break; 
	  
	                case XmlPullParser.END_TAG: 
	                	if (keyWord.equals(parser.getName())) { // 当查找到XML文件中的keyWord结束标签时 
	                  objList.add(obj); 
                      obj = null;
	                                   } 
	                   break; 
	                } 
	                eventType = parser.next(); // 读完当前节点 将标签的类型赋值给eventType变量 
	            } 
	
	        } catch (Exception e) { 
	            Log.e("rss","解析XML异常："+e.getMessage()); 
	            // Any failure, including a reflection error from setFieldValue, becomes a
	            // RuntimeException, so no partial list is returned.
	            throw new RuntimeException("解析XML异常："+e.getMessage());
	        } 
	        return objList; 
	    } 
	
	public static void setFieldValue(Object obj, String fieldName, Object value) {
		Field f;
		try {
			f = obj.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(obj, value);
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}
}
