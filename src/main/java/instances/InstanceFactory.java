/*
 * The factories here return a new object on each construct call, chosen by their kind.
 */
package instances;

/**
 * Makes instances of one type.
 */
public interface InstanceFactory {

    Object construct();
}
