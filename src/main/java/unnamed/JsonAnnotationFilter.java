/*
 * Acts as a fastjson PropertyPreFilter that limits serialisation of one StatisticsBean subclass to
 * the names given by @JSONField on that class's own declared fields. The whitelist is built once
 * in the constructor by reflection, and the exclude set starts empty. apply runs per property, and
 * its checks run in a fixed order: objects of other types pass untouched, exclusion beats
 * inclusion, and an empty whitelist lets everything through.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonAnnotationFilter implements PropertyPreFilter {

    /**
     * Filled only in the constructor. It holds the annotation's name attribute, not the Java field
     * name, so it must match the names fastjson passes to apply.
     */
    private final Set<String> includeNames = new HashSet();
    /**
     * Nothing in this class adds to it. getExcludeNames returns this same live set, so names a
     * caller adds there take effect in apply.
     */
    private final Set<String> excludeNames = new HashSet();
    private final Class<?> targetClass;

    public JsonAnnotationFilter(Class<? extends StatisticsBean> target) {
        targetClass = target;
        // getDeclaredFields skips inherited fields, so annotated fields of a superclass add
        // nothing to the whitelist.
        Field[] fields = target.getDeclaredFields();
        JSONField jsonField;
        for (Field field : fields) {
            jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includeNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String name) {
        // elapsed-time log; the threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        // 源对象为空时不过滤
        if (object == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505207L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // 非目标类型的对象不过滤
        if (targetClass != null && !targetClass.isInstance(object)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505207L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // 过滤黑名单
        if (this.excludeNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505207L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        // 过滤白名单
        if (this.includeNames.size() == 0 || this.includeNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505207L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505207L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the internal set itself, not a copy. Changes made through it alter later apply
     * results.
     */
    public Set<String> getExcludeNames() {
        long startTime = System.currentTimeMillis();
        Set<String> names = excludeNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505207L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return names;
    }

    public Set<String> getIncludeNames() {
        long startTime = System.currentTimeMillis();
        Set<String> names = includeNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505207L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return names;
    }
    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> target = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505207L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return target;
    }
}
