/*
 * Parses JSON scalar values and passes itself to JsonArray for arrays, so both share one index
 * into the text that every read advances. nextNonBlank and back let a caller peek at one
 * character, readValue dispatches on that character, and error stamps the current index into a
 * JsonException.
 */
package unnamed;

/**
 * Reads JSON values from a String, one character at a time.
 */
public final class JsonReader
{
	private String text;
	private int index = 0;

	public JsonReader(String text)
	{
		this.text = text;
	}

	/**
	 * Reads the next character that is not blank; 0 past the end.
	 */
	public char nextNonBlank()
	{
		char c = 0;
		// Characters at or below space count as blank. The index always ends one past the
		// character returned, so at the end it passes the length and 0 is returned, and back
		// undoes that step.
		while (index < text.length() && (c = text.charAt(index)) <= ' ')
		{
			index++;
		}
		index++;
		return index > text.length() ? 0 : c;
	}

	/**
	 * Steps back one character, so the next read sees it again.
	 */
	public void back()
	{
		index--;
	}

	/**
	 * Reads a string, number, true, false, null or nested array; null is returned as null.
	 */
	public Object readValue()
	throws JsonException
	{
		char c = nextNonBlank();
		if (c == '[')
		{
			// Unreads the bracket so that JsonArray's constructor reads it itself.
			back();
			return new JsonArray(this);
		}
		if (c == '"')
		{
			StringBuffer buffer = new StringBuffer();
			while (true)
			{
				if (index >= text.length())
				{
					throw error("Unterminated string");
				}
				c = text.charAt(index++);
				if (c == '"')
				{
					return buffer.toString();
				}
				if (c == '\\')
				{
					if (index >= text.length())
					{
						throw error("Unterminated string");
					}
					c = text.charAt(index++);
					int escape = "\"\\/bfnrt".indexOf(c);
					if (c == 'u' && index + 4 <= text.length())
					{
						try
						{
							c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
						}
						catch (NumberFormatException e)
						{
							throw error("Illegal escape");
						}
						index += 4;
					}
					else if (escape >= 0)
					{
						c = "\"\\/\b\f\n\r\t".charAt(escape);
					}
					else
					{
						throw error("Illegal escape");
					}
				}
				buffer.append(c);
			}
		}
		// nextNonBlank already consumed the word's first character, hence minus one: for the text
		// 12, start points at the 1.
		int start = index - 1;
		while (index < text.length() && text.charAt(index) > ' ' && ",:]};[{\"".indexOf(text.charAt(index)) < 0)
		{
			index++;
		}
		String word = start < text.length() ? text.substring(start, index) : "";
		if (word.equals("true"))
		{
			return Boolean.TRUE;
		}
		if (word.equals("false"))
		{
			return Boolean.FALSE;
		}
		if (word.equals("null"))
		{
			return null;
		}
		try
		{
			if (word.indexOf('.') >= 0 || word.indexOf('e') >= 0 || word.indexOf('E') >= 0)
			{
				return Double.valueOf(word);
			}
			long number = Long.parseLong(word);
			// A value that fits an int comes back as an Integer; 3000000000 casts to a different
			// int, so it stays a Long.
			if (number == (int) number)
			{
				return new Integer((int) number);
			}
			return new Long(number);
		}
		catch (NumberFormatException e)
		{
			throw error(word.length() == 0 ? "Missing value" : "Unexpected value " + word);
		}
	}

	public JsonException error(String message)
	{
		return new JsonException(message + " at character " + index);
	}
}
