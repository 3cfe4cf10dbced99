/*
 * Lets Clojure code replace selected SshdSessionFactory behaviour by storing functions under
 * method names in a map, including where keys, known hosts and SSH config are found and how
 * sessions are created. Every overridden method follows the same path. It reads the volatile map
 * and looks up its own name, then either calls the function with this and the arguments, casting
 * the result to the declared return type, or calls the superclass method. Void methods such as
 * setHomeDirectory, setSshDirectory, releaseSession and close only run the function when one is
 * present. The constructors hand their arguments to the superclass, and the mapping is installed
 * afterwards through __initClojureFnMappings.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.sshd;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.File;

import org.eclipse.jgit.errors.TransportException;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.RemoteSession;
import org.eclipse.jgit.transport.SshConfigStore;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.sshd.KeyPasswordProvider;
import org.eclipse.jgit.transport.sshd.ServerKeyDatabase;
import org.eclipse.jgit.transport.sshd.SshdSession;
import org.eclipse.jgit.transport.sshd.SshdSessionFactory;
import org.eclipse.jgit.transport.sshd.agent.ConnectorFactory;
import org.eclipse.jgit.util.FS;

public class SshdSessionFactory$ff19274a extends SshdSessionFactory 
  implements IProxy {

  /**
   * Volatile so a map swapped in by init or update is visible to the next call on any thread.
   */
  private volatile IPersistentMap __clojureFnMap;
  
  /**
   * Relies on the superclass no-argument constructor, and no function map exists yet at this
   * point.
   */
  public SshdSessionFactory$ff19274a() {
  }
  
  public SshdSessionFactory$ff19274a(org.eclipse.jgit.transport.sshd.KeyCache arg0,org.eclipse.jgit.transport.sshd.ProxyDataFactory arg1) {
    super(arg0, arg1);
  }
  
  public void __initClojureFnMappings(IPersistentMap m) {
    __clojureFnMap = m;
  }
  
  public void __updateClojureFnMappings(IPersistentMap m) {
    // Conjoining a map merges its entries over the current ones, so {"getSshDirectory" f}
    // overrides that one method and leaves all others unchanged; the field must already hold a map
    // from init.
    this.__clojureFnMap = (IPersistentMap) this.__clojureFnMap.cons(m);
  }
  
  public IPersistentMap __getClojureFnMappings() {
    return __clojureFnMap;
  }
  
  public KeyPasswordProvider createKeyPasswordProvider(CredentialsProvider arg0) {
    Object fn = RT.get(__clojureFnMap, "createKeyPasswordProvider");
    // The result is cast to KeyPasswordProvider right here, so a function returning another type
    // fails with a ClassCastException at this call rather than later.
    return (fn != null) ? (KeyPasswordProvider)((IFn)fn).invoke(this, arg0) : super.createKeyPasswordProvider(arg0);
  }
  
  public File getHomeDirectory() {
    Object fn = RT.get(__clojureFnMap, "getHomeDirectory");
    return (fn != null) ? (File)((IFn)fn).invoke(this) : super.getHomeDirectory();
  }
  
  public ConnectorFactory getConnectorFactory() {
    Object fn = RT.get(__clojureFnMap, "getConnectorFactory");
    return (fn != null) ? (ConnectorFactory)((IFn)fn).invoke(this) : super.getConnectorFactory();
  }
  
  public void setSshDirectory(File arg0) {
    Object fn = RT.get(__clojureFnMap, "setSshDirectory");
    // When a "setSshDirectory" function exists, the superclass setter is not called, so the
    // superclass is not given the new directory by this call.
    if (fn != null)
      ((IFn)fn).invoke(this, arg0);
    else
      super.setSshDirectory(arg0);
  }
  
  public ServerKeyDatabase createServerKeyDatabase(File arg0, File arg1) {
    Object fn = RT.get(__clojureFnMap, "createServerKeyDatabase");
    // createServerKeyDatabase and getServerKeyDatabase use separate keys, so overriding one does
    // not redirect calls to the other.
    return (fn != null) ? (ServerKeyDatabase)((IFn)fn).invoke(this, arg0, arg1) : super.createServerKeyDatabase(arg0, arg1);
  }
  
  public SshConfigStore createSshConfigStore(File arg0, File arg1, String arg2) {
    Object fn = RT.get(__clojureFnMap, "createSshConfigStore");
    return (fn != null) ? (SshConfigStore)((IFn)fn).invoke(this, arg0, arg1, arg2) : super.createSshConfigStore(arg0, arg1, arg2);
  }
  
  public void close() {
    Object fn = RT.get(__clojureFnMap, "close");
    if (fn != null)
      ((IFn)fn).invoke(this);
    else
      super.close();
  }
  
  public Object clone() throws CloneNotSupportedException {
    Object fn = RT.get(__clojureFnMap, "clone");
    return (fn != null) ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  public boolean equals(Object arg0) {
    Object fn = RT.get(__clojureFnMap, "equals");
    return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, arg0)).booleanValue() : super.equals(arg0);
  }
  
  public File getSshConfig(File arg0) {
    Object fn = RT.get(__clojureFnMap, "getSshConfig");
    return (fn != null) ? (File)((IFn)fn).invoke(this, arg0) : super.getSshConfig(arg0);
  }
  
  public String toString() {
    Object fn = RT.get(__clojureFnMap, "toString");
    return (fn != null) ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public java.util.List getDefaultKnownHostsFiles(File arg0) {
    Object fn = RT.get(__clojureFnMap, "getDefaultKnownHostsFiles");
    // The cast checks only that the result is a List, not the type of its elements, so wrong
    // element types surface only when a caller reads them.
    return (fn != null) ? (java.util.List)((IFn)fn).invoke(this, arg0) : super.getDefaultKnownHostsFiles(arg0);
  }
  
  public int hashCode() {
    Object fn = RT.get(__clojureFnMap, "hashCode");
    // Casting to Number lets the function return a Long or other numeric type, and intValue
    // narrows it; for example, a Long 12 yields 12.
    return (fn != null) ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  public ServerKeyDatabase getServerKeyDatabase(File arg0, File arg1) {
    Object fn = RT.get(__clojureFnMap, "getServerKeyDatabase");
    return (fn != null) ? (ServerKeyDatabase)((IFn)fn).invoke(this, arg0, arg1) : super.getServerKeyDatabase(arg0, arg1);
  }
  
  public void releaseSession(RemoteSession arg0) {
    Object fn = RT.get(__clojureFnMap, "releaseSession");
    // With a function present, the superclass releaseSession is skipped, so any release work it
    // would do is left to the function.
    if (fn != null)
      ((IFn)fn).invoke(this, arg0);
    else
      super.releaseSession(arg0);
  }
  
  public File getSshDirectory() {
    Object fn = RT.get(__clojureFnMap, "getSshDirectory");
    return (fn != null) ? (File)((IFn)fn).invoke(this) : super.getSshDirectory();
  }
  
  public Iterable getDefaultKeys(File arg0) {
    Object fn = RT.get(__clojureFnMap, "getDefaultKeys");
    return (fn != null) ? (Iterable)((IFn)fn).invoke(this, arg0) : super.getDefaultKeys(arg0);
  }
  
  public java.util.List getDefaultIdentities(File arg0) {
    Object fn = RT.get(__clojureFnMap, "getDefaultIdentities");
    return (fn != null) ? (java.util.List)((IFn)fn).invoke(this, arg0) : super.getDefaultIdentities(arg0);
  }
  
  public String getDefaultPreferredAuthentications() {
    Object fn = RT.get(__clojureFnMap, "getDefaultPreferredAuthentications");
    return (fn != null) ? (String)((IFn)fn).invoke(this) : super.getDefaultPreferredAuthentications();
  }
  
  public String getType() {
    Object fn = RT.get(__clojureFnMap, "getType");
    return (fn != null) ? (String)((IFn)fn).invoke(this) : super.getType();
  }
  
  public SshdSession getSession(URIish arg0, CredentialsProvider arg1, FS arg2, int arg3) throws TransportException {
    Object fn = RT.get(__clojureFnMap, "getSession");
    // IFn.invoke takes only objects, so the int argument is boxed with Integer.valueOf first; for
    // example, 30 reaches the function as an Integer 30.
    return (fn != null) ? (SshdSession)((IFn)fn).invoke(this, arg0, arg1, arg2, Integer.valueOf(arg3)) : super.getSession(arg0, arg1, arg2, arg3);
  }
  
  public void setHomeDirectory(File arg0) {
    Object fn = RT.get(__clojureFnMap, "setHomeDirectory");
    // As with setSshDirectory, a stored function takes the place of the superclass setter, which
    // then never receives the new home directory.
    if (fn != null)
      ((IFn)fn).invoke(this, arg0);
    else
      super.setHomeDirectory(arg0);
  }

}
