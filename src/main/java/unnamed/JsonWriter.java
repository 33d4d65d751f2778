package unnamed;

/**
 * Writes one value as JSON text.
 */
public final class JsonWriter
{
	public static String encode(Object value)
	throws JsonException
	{
		if (value == null)
		{
			return "null";
		}
		if (value instanceof Double && (((Double) value).isInfinite() || ((Double) value).isNaN()))
		{
			throw new JsonException("JSON does not allow non-finite numbers");
		}
		if (!(value instanceof String))
		{
			return value.toString();
		}
		String text = (String) value;
		StringBuffer buffer = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			int escape = "\"\\\b\f\n\r\t".indexOf(c);
			if (escape >= 0)
			{
				buffer.append('\\').append("\"\\bfnrt".charAt(escape));
			}
			else if (c < ' ')
			{
				String hex = Integer.toHexString(c);
				buffer.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
			}
			else
			{
				buffer.append(c);
			}
		}
		return buffer.append('"').toString();
	}
}
