package app.dial.util;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reading returns the toString() text of the JSON element read; writing passes the value to value()
 * unchanged.
 */
public class StringTypeAdapter extends TypeAdapter<String> {
	@Override
	public String read(JsonReader reader) throws IOException {
		return JsonParser.parseReader(reader).toString();
	}

	@Override
	public void write(JsonWriter writer, String value) throws IOException {
		writer.value(value);
	}

}
