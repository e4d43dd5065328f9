package app.dial.util;

import java.io.IOException;

/**
 * Reading returns the toString() text of what f.d.b.n_2.d yields; writing passes the value to y
 * unchanged.
 */
public class StringTypeAdapter extends f.d.b.s<String> {
	@Override
	public String e(f.d.b.x.a reader) throws IOException {
		return f.d.b.n_2.d(reader).toString();
	}

	@Override
	public void i(f.d.b.x.c_2 writer, String value) throws IOException {
		writer.y(value);
	}

}
