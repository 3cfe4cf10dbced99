/*
 * Forwards each overridable CredentialsProvider method to a Clojure function stored under that
 * method's name in a map, so credential behaviour can be supplied at runtime. Every method reads
 * the volatile map, calls the function found with this as first argument followed by the method's
 * own arguments, and casts the result back to the Java return type. Where no function is stored,
 * concrete methods defer to the superclass, while supports, isInteractive and the array form of
 * get throw UnsupportedOperationException carrying the method name. The map is installed by
 * __initClojureFnMappings and can be extended later.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.CredentialsProvider;

public class CredentialsProvider$ff19274a extends CredentialsProvider 
  implements IProxy {

  /**
   * Volatile so that a map replaced by init or update on one thread is seen by the next dispatch
   * on any other thread.
   */
  private volatile IPersistentMap __clojureFnMap;
  
  public void __initClojureFnMappings(IPersistentMap m) {
    __clojureFnMap = m;
  }
  
  public void __updateClojureFnMappings(IPersistentMap m) {
    // Conjoining a map onto a map merges the entries, with the new ones winning, so passing {"get"
    // f2} replaces only the get function; the field must already hold a map, which init provides.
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
    // The function must return a Boolean: any other value fails the cast, and nil fails with a
    // NullPointerException when unboxed.
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0)).booleanValue() : super.equals(arg0);
  }
  
  public String toString() {
    Object fn = RT.get(__clojureFnMap, "toString");
    return (fn != null) ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public int hashCode() {
    Object fn = RT.get(__clojureFnMap, "hashCode");
    // Casting to Number rather than Integer lets the function return any numeric type, so a Long 7
    // yields 7.
    return (fn != null) ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  /**
   * Both get overloads look up the same "get" key, so one function must handle a List as the
   * second argument here and a CredentialItem array in the other overload.
   */
  public boolean get(org.eclipse.jgit.transport.URIish arg0, java.util.List arg1) {
    Object fn = RT.get(__clojureFnMap, "get");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0, arg1)).booleanValue() : super.get(arg0, arg1);
  }
  
  public void reset(org.eclipse.jgit.transport.URIish arg0) {
    Object fn = RT.get(__clojureFnMap, "reset");
    if (fn != null)
      ((IFn)fn).invoke(this, arg0);
    else
      super.reset(arg0);
  }
  
  public boolean supports(CredentialItem[] arg0) {
    Object fn = RT.get(__clojureFnMap, "supports");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this, arg0)).booleanValue();
    }
    // There is no superclass method to fall back on here, so a missing entry surfaces as this
    // exception rather than as a default answer.
    throw new java.lang.UnsupportedOperationException("supports");
  }
  
  public boolean isInteractive() {
    Object fn = RT.get(__clojureFnMap, "isInteractive");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this)).booleanValue();
    }
    throw new java.lang.UnsupportedOperationException("isInteractive");
  }
  
  public boolean get(org.eclipse.jgit.transport.URIish arg0, CredentialItem[] arg1) {
    Object fn = RT.get(__clojureFnMap, "get");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this, arg0, arg1)).booleanValue();
    }
    throw new java.lang.UnsupportedOperationException("get");
  }

}
