/*
 * Tests PluginHelper as a kind-15 instance factory lookup: it takes a TypeRef and returns a
 * factory whose construct builds the object. Creators registered in the primary map are used
 * before anything else, and private no-argument constructors work. Interface and abstract
 * collection types get concrete defaults, which can depend on type arguments. With allowUnsafe, a
 * class is built without running its constructor. Interfaces, abstract classes and types with no
 * usable constructor fail with fixed messages.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import instances.StringKeyMap;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import typetokens.TypeRef;

@RunWith(RobolectricTestRunner.class)
public class InstanceFactoryTest {

    /**
     * The only constructor is private; value 7 proves that creation reached it and ran its body.
     */
    static class Hidden {
        final int value;

        private Hidden() {
            value = 7;
        }
    }

    /**
     * Has no no-argument constructor, so only a registered creator or the unsafe path can make
     * one.
     */
    static class NeedsArgument {
        final int value;

        NeedsArgument(int value) {
            this.value = value;
        }
    }

    /**
     * Abstract, so even the unsafe path must refuse it.
     */
    abstract static class Shape {
    }

    // The generic types asked for, read from these fields.
    static Map<String, Integer> stringMap;
    static Map<Integer, Integer> integerMap;
    static EnumSet<RetentionPolicy> enumSet;
    static EnumMap<RetentionPolicy, String> enumMap;

    /**
     * Kind 15 with an empty creator map, which tests fill through primary, and an empty list.
     */
    private final PluginHelper helper = new PluginHelper(15, new HashMap<>(), new ArrayList<>());

    /**
     * A String names a field of this class whose generic type is used, so parameterized types such
     * as Map<String, Integer> can be requested; a Class is used as it is.
     */
    private Object make(Object type, boolean allowUnsafe) throws Exception {
        TypeRef ref = new TypeRef(type instanceof String
                ? InstanceFactoryTest.class.getDeclaredField((String) type).getGenericType() : (Class<?>) type);
        return helper.createInstance(ref, allowUnsafe).construct();
    }

    @Test
    public void privateNoArgumentConstructorMakesTheInstance() throws Exception {
        assertEquals(7, ((Hidden) make(Hidden.class, false)).value);
    }

    @Test
    public void registeredCreatorsComeFirst() throws Exception {
        // primary is the creator map the helper was built with, so entries put here are seen by
        // later lookups.
        HashMap<Object, Object> creators = (HashMap<Object, Object>) helper.primary;
        creators.put(NeedsArgument.class, (instances.InstanceFactory) () -> new NeedsArgument(5));
        // Keyed by the full generic type, so Map<Integer, Integer> gets TreeMap instead of its
        // LinkedHashMap default.
        creators.put(InstanceFactoryTest.class.getDeclaredField("integerMap").getGenericType(),
                (instances.InstanceFactory) TreeMap::new);
        assertEquals(5, ((NeedsArgument) make(NeedsArgument.class, false)).value);
        assertEquals(TreeMap.class, make("integerMap", false).getClass());
    }

    @Test
    public void collectionsMapsAndEnumTypesGetTheirDefaults() throws Exception {
        assertEquals(ArrayList.class, make(List.class, false).getClass());
        assertEquals(LinkedHashSet.class, make(Set.class, false).getClass());
        assertEquals(TreeSet.class, make(SortedSet.class, false).getClass());
        assertEquals(ArrayDeque.class, make(Queue.class, false).getClass());
        // String keys get StringKeyMap while Integer keys get LinkedHashMap, so the map default
        // depends on the key type argument.
        assertEquals(StringKeyMap.class, make("stringMap", false).getClass());
        assertEquals(LinkedHashMap.class, make("integerMap", false).getClass());
        assertEquals(TreeMap.class, make(SortedMap.class, false).getClass());
        assertEquals(ConcurrentHashMap.class, make(ConcurrentMap.class, false).getClass());
        // Enum sets and maps come back empty.
        assertTrue(((EnumSet<?>) make("enumSet", false)).isEmpty());
        assertTrue(((EnumMap<?, ?>) make("enumMap", false)).isEmpty());
    }

    @Test
    public void typesWithoutUsableConstructors() throws Exception {
        // With allowUnsafe the object exists but its constructor never ran, so value keeps the
        // default 0.
        assertEquals(0, ((NeedsArgument) make(NeedsArgument.class, true)).value);
        // Without unsafe allocation, the failure names the class and suggests registering a
        // creator or an adapter.
        assertEquals("Unable to create instance of " + NeedsArgument.class
                        + "; Register an InstanceCreator or a TypeAdapter for this type.",
                assertThrows(RuntimeException.class, () -> make(NeedsArgument.class, false)).getMessage());
        // Interfaces fail with exactly the message describeInstantiationError gives, whose opening
        // is checked next.
        assertEquals(PluginHelper.describeInstantiationError(Runnable.class),
                assertThrows(RuntimeException.class, () -> make(Runnable.class, false)).getMessage());
        assertTrue(PluginHelper.describeInstantiationError(Runnable.class).startsWith("Interfaces can't be instantiated!"));
        // Abstract classes fail even when unsafe allocation is allowed.
        assertTrue(assertThrows(RuntimeException.class, () -> make(Shape.class, true)).getMessage()
                .startsWith("Abstract classes can't be instantiated!"));
    }
}
