package de.renbedex.satellietfinder.models;

import java.io.Serializable;

/**
 * Base of the objects the finder can point at. Serializable, so a chosen one can travel as an
 * intent extra.
 */
public abstract class FinderObject<T extends FinderObject<T>> implements Serializable {
}
