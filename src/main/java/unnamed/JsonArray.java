/*
 * Holds a list of values read from array text by a JsonReader and writes them back as bracketed,
 * comma-joined text through JsonWriter.encode.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray
{
	private Vector items = new Vector();

	public JsonArray()
	{
	}

	public JsonArray(JsonReader reader)
	throws JsonException
	{
		this();

		// Consumes the opening character without checking that it is '['.
		reader.nextNonBlank();

		if (reader.nextNonBlank() == ']')
		{
			return;
		}
		else
		{
			reader.back();

			while (true)
			{
				switch (reader.nextNonBlank())
				{
					// A comma where a value should be stores null, so "[,1]" yields null then 1.
					case ',':
						reader.back();
						items.addElement(null);
						break;
					default:
						reader.back();
						items.addElement(reader.readValue());
						break;
				}

				switch (reader.nextNonBlank())
				{
					case ',':
					// ';' also separates, and a separator just before ']' ends the array, so
					// "[1,]" holds one item.
					case ';':

						if (reader.nextNonBlank() == ']')
						{
							return;
						}
						else
						{
							reader.back();
						}
						break;
					case ']':
						return;
					default:
						throw reader.error("Expected a ',' or ']'");
				}
			}
		}
	}

	private String join(String separator)
	throws JsonException
	{
		int size = items.size();
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < size; ++i)
		{
			if (i > 0)
			{
				buffer.append(separator);
			}

			buffer.append(JsonWriter.encode(items.elementAt(i)));
		}

		return buffer.toString();
	}

	public final String toString()
	{
		try
		{
			return '[' + join(",") + ']';
		}
		catch (Exception e)
		{
		}

		// Any failure while encoding returns null instead of text.
		return null;
	}
}
