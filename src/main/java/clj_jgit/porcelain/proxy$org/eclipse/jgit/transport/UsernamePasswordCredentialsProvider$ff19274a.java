/*
 * Routes the methods of UsernamePasswordCredentialsProvider through a map from method name to
 * Clojure function, so single methods can be replaced while the rest keep the fixed username and
 * password behaviour. Each method reads the volatile map. If an entry exists, it calls that
 * function with this followed by the arguments and casts the result; otherwise it calls the
 * superclass method. Every method here, including supports, isInteractive and both get overloads,
 * has a superclass fallback, so an empty map behaves like the plain provider. The constructors
 * pass the credentials straight to the superclass, and the map is installed afterwards.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

public class UsernamePasswordCredentialsProvider$ff19274a
    extends UsernamePasswordCredentialsProvider implements IProxy {

  /**
   * Volatile so each dispatch sees the latest map installed by init or update from any thread.
   */
  private volatile IPersistentMap __clojureFnMap;

  /**
   * The username and password go straight to the superclass, and a function map installed later
   * does not change what was stored here.
   */
  public UsernamePasswordCredentialsProvider$ff19274a(java.lang.String arg0,
      char[] arg1) {
    super(arg0, arg1);
  }

  public UsernamePasswordCredentialsProvider$ff19274a(java.lang.String arg0,
      java.lang.String arg1) {
    super(arg0, arg1);
  }

  public void __initClojureFnMappings(IPersistentMap m) {
    __clojureFnMap = m;
  }

  public void __updateClojureFnMappings(IPersistentMap m) {
    // Merges m into the existing map, with m's entries winning for equal keys; init must have run
    // first, because cons is called on the current field value.
    this.__clojureFnMap = (IPersistentMap) this.__clojureFnMap.cons(m);
  }

  public IPersistentMap __getClojureFnMappings() {
    return __clojureFnMap;
  }

  public Object clone() throws CloneNotSupportedException {
    Object fn = RT.get(__clojureFnMap, "clone");
    return (fn != null) ? ((IFn)fn).invoke(this) : super.clone();
  }

  public boolean equals(Object arg0) {
    Object fn = RT.get(__clojureFnMap, "equals");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0)).booleanValue()
        : super.equals(arg0);
  }

  public String toString() {
    Object fn = RT.get(__clojureFnMap, "toString");
    return (fn != null) ? (String)((IFn)fn).invoke(this) : super.toString();
  }

  public boolean supports(CredentialItem[] arg0) {
    Object fn = RT.get(__clojureFnMap, "supports");
    // A function returning nil fails with a NullPointerException when unboxed, and any non-Boolean
    // result fails with a ClassCastException.
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0)).booleanValue()
        : super.supports(arg0);
  }

  public int hashCode() {
    Object fn = RT.get(__clojureFnMap, "hashCode");
    return (fn != null) ? ((Number)((IFn)fn).invoke(this)).intValue()
        : super.hashCode();
  }

  /**
   * A "clear" function replaces the superclass clear entirely, so the stored credentials are not
   * cleared by this call unless the function does so itself.
   */
  public void clear() {
    Object fn = RT.get(__clojureFnMap, "clear");
    if (fn != null)
      ((IFn)fn).invoke(this);
    else
      super.clear();
  }

  public boolean isInteractive() {
    Object fn = RT.get(__clojureFnMap, "isInteractive");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this)).booleanValue()
        : super.isInteractive();
  }

  /**
   * Both get overloads share the "get" key, so a single override receives either a List or a
   * CredentialItem array as its second argument and must accept both.
   */
  public boolean get(org.eclipse.jgit.transport.URIish arg0, java.util.List arg1) {
    Object fn = RT.get(__clojureFnMap, "get");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0, arg1)).booleanValue()
        : super.get(arg0, arg1);
  }

  public boolean get(org.eclipse.jgit.transport.URIish arg0,
      CredentialItem[] arg1) {
    Object fn = RT.get(__clojureFnMap, "get");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0, arg1)).booleanValue()
        : super.get(arg0, arg1);
  }

  public void reset(org.eclipse.jgit.transport.URIish arg0) {
    Object fn = RT.get(__clojureFnMap, "reset");
    if (fn != null)
      ((IFn)fn).invoke(this, arg0);
    else
      super.reset(arg0);
  }

}
