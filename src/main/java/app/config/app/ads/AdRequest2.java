/*
 * Holds an ad request's settings in public fields with accessors, and converts between them and a
 * string map. The map constructor sends each recognised key to its setter, parsing numeric values,
 * and keeps unrecognised keys in extras. toMap goes the other way: it writes every field as a
 * string under its own key, then adds the extras. setStatus also rewrites message for some codes,
 * so status and message depend on each other. copyFrom fills count and index from a Psjy request.
 */
package app.config.app.ads;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jtj.ads.Psjy;

import java.util.HashMap;
import java.util.Map;

public class AdRequest2 {

	public int level = 1;
	public int count = 0;
	public int index = -1;
	public int rank = -1;
	public int offset = 0;
	public String label = "";
	public String title = "";
	/**
	 * -4 has no case in setStatus, so the default message stays empty.
	 */
	public int status = -4;
	public String subtitle = "";
	public String message = "";
	public String footer = "";
	public int flags = 0;
	public float scale = 0f;
	public float ratio = 1f;
	public String url = "";
	public String body = "";

	/**
	 * Holds entries whose keys match none of the known keys; toMap copies them after the built-in
	 * fields.
	 */
	public HashMap<String, String> extras = new HashMap<>();

	public AdRequest2() {
	}

	/**
	 * Entries with a null key or value are skipped. Numeric keys go through Integer.parseInt or
	 * Float.parseFloat, which throw NumberFormatException on text such as "abc" and abort
	 * construction. HashMap iteration order is unspecified, so a status entry of -1, -2 or -3 may
	 * overwrite a message entry or be overwritten by it.
	 */
	public AdRequest2(HashMap<String, String> Params) {
		for (Map.Entry<String, String> node : Params.entrySet()) {
			String key = node.getKey();
			String value = node.getValue();
			if (key == null || value == null)
				continue;
			// Known keys go to their setters, anything else is kept as an extra.
			if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
				this.setBody(value);
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
				this.setSubtitle(value);
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
				this.setMessage(value);
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
				this.setStatus(Integer.parseInt(value));
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
				this.setLabel(value);
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 195))) {
				this.setTitle(value);
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
				this.setCount(Integer.parseInt(value));
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
				this.setFlags(Integer.parseInt(value));
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) {
				this.setScale(Float.parseFloat(value));
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
				this.setUrl(value);
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 77))) {
				this.setRank(Integer.parseInt(value));
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
				this.setRatio(Float.parseFloat(value));
			} else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
				this.setFooter(value);
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
				this.setOffset(Integer.parseInt(value));
			} else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
				this.setLevel(Integer.parseInt(value));
			} else {
				this.putExtra(key, value);
			}
		}
	}


	public int getCount() {
		return this.count;
	}

	public String getLabel() {
		return this.label;
	}

	public void setBody(String Text) {
		this.body = Text;
	}

	public int getOffset() {
		return this.offset;
	}

	public String getTitle() {
		return this.title;
	}

	public int getRank() {
		return this.rank;
	}

	public void setScale(float Scale) {
		this.scale = Scale;
	}

	public void setMessage(String Text) {
		// Null becomes an empty string, unlike setTitle, setBody, setUrl and setLabel, which store
		// null as given.
		this.message = (Text == null) ? "" : Text;
	}

	public void setTitle(String Text) {
		this.title = Text;
	}

	public int getLevel() {
		return this.level;
	}

	public void setRank(int Rank) {
		this.rank = Rank;
	}

	public int getIndex() {
		return this.index;
	}

	public String getBody() {
		return this.body;
	}

	public float getScale() {
		return this.scale;
	}

	/**
	 * Takes count from getPlacementType and index from getTimeout; all other fields keep their
	 * values.
	 */
	public void copyFrom(Psjy Request) {
		this.count = Request.getPlacementType();
		this.index = Request.getTimeout();
	}

	public int getStatus() {
		return this.status;
	}

	public String getMessage() {
		return this.message;
	}

	public void setLevel(int Level) {
		this.level = Level;
	}

	public void setFlags(int Flags) {
		this.flags = Flags;
	}

	public void setUrl(String Url) {
		this.url = Url;
	}

	public String getUrl() {
		return this.url;
	}

	public void putExtra(String Key, String Value) {
		this.extras.put(Key, Value);
	}

	public String getFooter() {
		return this.footer;
	}

	public void setFooter(String Text) {
		this.footer = (Text == null) ? "" : Text;
	}

	/**
	 * Stores the code, then for -3, -2 and -1 replaces message with a fixed text; any other code
	 * leaves message as it was, so a custom message set before one of those codes is lost.
	 */
	public void setStatus(int Status) {
		this.status = Status;
		switch (Status) {
			case -3: {
				this.message = HexDecryptUtils.decrypt(new byte[]{}, 20);
				break;
			}

			case -2: {
				this.message = Base64DecryptUtils.decrypt(new byte[]{}, 231);
				break;
			}

			case -1: {
				this.message = Base64DecryptUtils.decrypt(new byte[]{}, 230);
				break;
			}
		}
	}

	public int getFlags() {
		return this.flags;
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller show up in this object and
	 * in toMap.
	 */
	public HashMap<String, String> getExtras() {
		return this.extras;
	}

	public float getRatio() {
		return this.ratio;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setRatio(float Ratio) {
		this.ratio = Ratio;
	}

	public void setLabel(String Label) {
		this.label = Label;
	}

	public void setOffset(int Offset) {
		this.offset = Offset;
	}

	public void setSubtitle(String Text) {
		this.subtitle = (Text == null) ? "" : Text;
	}

	public void setCount(int Count) {
		this.count = Count;
	}

	public static HashMap<String, String> toMap(AdRequest2 Request) {

		// Anonymous HashMap subclass whose initialiser block fills in the built-in fields, reading
		// them from Request.
		HashMap<String, String> Data = new HashMap<String, String>() {
			{
				String Level = String.valueOf(Request.getLevel());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 55), Level);

				String Count = String.valueOf(Request.getCount());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 191), Count);

				String Index = String.valueOf(Request.getIndex());
				put(HexDecryptUtils.decrypt(new byte[]{}, 74), Index);

				String Rank = String.valueOf(Request.getRank());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 109), Rank);

				String Offset = String.valueOf(Request.getOffset());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 182), Offset);

				// String.valueOf turns a null label into the text "null", while title, subtitle,
				// footer, url and body are put as they are and may be null.
				String Label = String.valueOf(Request.getLabel());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 18), Label);

				String Title = Request.getTitle();
				put(Base64DecryptUtils.decrypt(new byte[]{}, 65), Title);

				String Status = String.valueOf(Request.getStatus());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 54), Status);

				String Caption = Request.getSubtitle();
				put(HexDecryptUtils.decrypt(new byte[]{}, 17), Caption);

				String Message = String.valueOf(Request.getMessage());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 177), Message);

				String Footer = Request.getFooter();
				put(HexDecryptUtils.decrypt(new byte[]{}, 137), Footer);

				String Flags = String.valueOf(Request.getFlags());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 46), Flags);

				// Floats are written in Java form, so the defaults give "0.0" for scale and "1.0"
				// for ratio.
				String Scale = String.valueOf(Request.getScale());
				put(HexDecryptUtils.decrypt(new byte[]{}, 57), Scale);

				String Ratio = String.valueOf(Request.getRatio());
				put(HexDecryptUtils.decrypt(new byte[]{}, 44), Ratio);

				String Url = Request.getUrl();
				put(Base64DecryptUtils.decrypt(new byte[]{}, 173), Url);

				String Data = Request.getBody();
				put(Base64DecryptUtils.decrypt(new byte[]{}, 53), Data);

			}
		};
		// Extras are added last, so an extra whose key equals a built-in key replaces that field's
		// value; null or empty keys and null values are skipped.
		for (Map.Entry<String, String> Extra : Request.getExtras().entrySet()) {
			String Key = Extra.getKey();
			String Value = Extra.getValue();
			if (Key == null || Key.equals("") || Value == null)
				continue;
			Data.put(Key, Value);
		}
		return Data;
	}


}
