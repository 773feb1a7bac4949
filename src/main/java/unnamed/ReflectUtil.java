package unnamed;

import java.lang.reflect.Field;

/**
 * 反射读取广告 SDK 内部对象的字段（取广告主信息用）
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** 读取 clazz 上声明的字段 name 在 target 上的值 */
    public static Object getFieldValue(Object target, Class<?> clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
