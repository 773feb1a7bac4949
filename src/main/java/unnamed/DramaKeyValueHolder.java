/*
 * Extracts up to three string values from a map by matching each key against three decoded key
 * strings, keeps them in fields, and returns them through getters and toString. A null map, or a
 * map with none of the keys, leaves all three fields null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;
import java.util.Map;

public class DramaKeyValueHolder
{
  private String firstValue;
  private String secondValue;
  private String thirdValue;
  
  public DramaKeyValueHolder(Map<String, String> map)
  {
    if (map == null) {
      return;
    }
    // Each entry is tested in a fixed order, and else-if means one entry fills at most one field.
    Iterator iterator = map.entrySet().iterator();
    while(iterator.hasNext()){

      Map.Entry entry = (Map.Entry)iterator.next();
      // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal, so a
      // null key does not throw.
      if (TextUtils.equals((CharSequence)entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
        firstValue = ((String)entry.getValue());
      } else if (TextUtils.equals((CharSequence)entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
        secondValue = ((String)entry.getValue());
      } else if (TextUtils.equals((CharSequence)entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        thirdValue = ((String)entry.getValue());
      }
    }
  }
  
  public String getSecondValue()
  {
    return secondValue;
  }
  
  public String getFirstValue()
  {
    return firstValue;
  }
  
  public String getThirdValue()
  {
    return thirdValue;
  }
  
  @Override
  public String toString() {
      String str = StringDecoder.decode(new byte[]{}, new byte[]{});
      // The values are joined in the order first, third, second, and a missing value prints as
      // "null" through Java string concatenation.
      return str + firstValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondValue + StringDecoder.decode(new byte[]{}, new byte[]{});
  }

}
