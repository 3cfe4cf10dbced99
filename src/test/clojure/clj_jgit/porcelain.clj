(ns clj-jgit.porcelain
  "Tests of the precompiled proxy classes. They sit in this namespace, since only here does
  `proxy` load those classes by name."
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is]])
  (:import (com.sun.net.httpserver BasicAuthenticator HttpHandler HttpServer)
           (java.net InetSocketAddress)
           (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)
           (java.security KeyPairGenerator)
           (org.apache.sshd.common.config.keys PublicKeyEntry)
           (org.apache.sshd.common.config.keys.writer.openssh OpenSSHKeyPairResourceWriter)
           (org.eclipse.jgit.api Git TransportConfigCallback)
           (org.eclipse.jgit.junit.ssh SshTestGitServer)
           (org.eclipse.jgit.transport CredentialItem CredentialItem$Password
                                       CredentialItem$Username CredentialsProvider URIish
                                       UsernamePasswordCredentialsProvider)
           (org.eclipse.jgit.transport.sshd DefaultProxyDataFactory JGitKeyCache
                                            SshdSessionFactory)))

(defn- temp-dir []
  (.toFile (Files/createTempDirectory "proxy-test" (make-array FileAttribute 0))))

(defn- precompiled? [p]
  (not (instance? clojure.lang.DynamicClassLoader (.getClassLoader (class p)))))

(defn- test-repo
  "A repository with hello.txt committed on main, and the info/refs that dumb HTTP reads."
  []
  (let [dir (temp-dir)]
    (with-open [git (-> (Git/init) (.setDirectory dir) (.setInitialBranch "main") .call)]
      (spit (io/file dir "hello.txt") "hello\n")
      (-> git .add (.addFilepattern "hello.txt") .call)
      (let [commit (-> git .commit (.setMessage "first") (.setSign false) .call)
            refs (io/file dir ".git/info/refs")]
        (io/make-parents refs)
        (spit refs (str (.name commit) "\trefs/heads/main\n"))))
    dir))

(defn- with-http
  "Calls f with the URL of a test repository served over dumb HTTP on 127.0.0.1, with Basic
  auth for user / secret."
  [f]
  (let [git-dir (io/file (test-repo) ".git")
        server (HttpServer/create (InetSocketAddress. "127.0.0.1" 0) 0)
        handler (reify HttpHandler
                  (handle [_ ex]
                    (let [file (io/file git-dir (subs (.getPath (.getRequestURI ex))
                                                (count (.getPath (.getHttpContext ex)))))]
                      (if (.isFile file)
                        (do (.sendResponseHeaders ex 200 (.length file))
                            (with-open [out (.getResponseBody ex)] (io/copy file out)))
                        (.sendResponseHeaders ex 404 -1))
                      (.close ex))))]
    (.setAuthenticator (.createContext server "/repo.git/" handler)
                       (proxy [BasicAuthenticator] ["test"]
                         (checkCredentials [user password]
                           (and (= "user" user) (= "secret" password)))))
    (.start server)
    (try (f (str "http://127.0.0.1:" (.getPort (.getAddress server)) "/repo.git"))
         (finally (.stop server 0)))))

(defn- clone
  "Clones url after (configure clone-command), and returns the cloned hello.txt."
  [url configure]
  (let [dir (temp-dir)]
    (with-open [_ (.call (configure (-> (Git/cloneRepository) (.setURI url) (.setDirectory dir))))]
      (slurp (io/file dir "hello.txt")))))

(defn- with-creds [p] #(.setCredentialsProvider % p))

(deftest credentials-from-fns
  (with-http
    (fn [url]
      (let [creds (fn [password]
                    (proxy [CredentialsProvider] []
                      (supports [items] true)
                      (isInteractive [] false)
                      (get [uri items]
                        (doseq [item items]
                          (if (instance? CredentialItem$Username item)
                            (.setValue item "user")
                            (.setValue item (.toCharArray password))))
                        true)))
            item (CredentialItem$Username.)
            bare (proxy [CredentialsProvider] [])]
        (is (precompiled? (creds "secret")))
        (is (= "hello\n" (clone url (with-creds (creds "secret")))))
        (is (thrown-with-msg? Exception #"not authorized"
                              (clone url (with-creds (creds "wrong")))))
        (is (.get (proxy [CredentialsProvider] [] (get [uri items] (vector? items))) (URIish. url) [item])
            "the List overload hands its List to the fn")
        (is (thrown-with-msg? UnsupportedOperationException #"supports"
                              (.supports bare (into-array CredentialItem [item]))))
        (is (thrown-with-msg? UnsupportedOperationException #"isInteractive" (.isInteractive bare)))
        (is (thrown-with-msg? UnsupportedOperationException #"get" (.get bare (URIish. url) [item]))
            "the List overload falls to the superclass, which calls the array overload")))))

(deftest username-password-credentials
  (with-http
    (fn [url]
      (let [p (proxy [UsernamePasswordCredentialsProvider] ["user" (.toCharArray "secret")])
            cleared (atom 0)
            keeps (proxy [UsernamePasswordCredentialsProvider] ["user" "secret"]
                    (clear [] (swap! cleared inc)))]
        (is (precompiled? p))
        (is (= "hello\n" (clone url (with-creds p))))
        (is (thrown-with-msg? Exception #"not authorized"
                              (clone url (with-creds (proxy [UsernamePasswordCredentialsProvider]
                                                            ["user" "wrong"])))))
        (.clear keeps)
        (is (= 1 @cleared))
        (is (= "hello\n" (clone url (with-creds keeps))) "the fn replaced clear")))))

(deftest ssh-settings-from-fns
  (let [generator (doto (KeyPairGenerator/getInstance "EC") (.initialize 256))
        client (.generateKeyPair generator)
        host (.generateKeyPair generator)
        ssh-dir (temp-dir)
        server (with-open [git (Git/open (test-repo))]
                 (SshTestGitServer. "git" (.getPublic client) (.getRepository git) host))
        _ (.setHost (.get (doto (.getDeclaredField SshTestGitServer "server") (.setAccessible true))
                          server)
                    "127.0.0.1")
        port (.start server)
        factory (proxy [SshdSessionFactory] [(JGitKeyCache.) (DefaultProxyDataFactory.)]
                  (getSshDirectory [] ssh-dir))]
    (with-open [out (io/output-stream (io/file ssh-dir "id_ecdsa"))]
      (.writePrivateKey OpenSSHKeyPairResourceWriter/INSTANCE client "" nil out))
    (spit (io/file ssh-dir "known_hosts")
          (str "[127.0.0.1]:" port " " (PublicKeyEntry/toString (.getPublic host)) "\n"))
    (try
      (is (precompiled? factory))
      (is (= "hello\n" (clone (str "ssh://git@127.0.0.1:" port "/repo")
                              #(.setTransportConfigCallback
                                %
                                (reify TransportConfigCallback
                                  (configure [_ transport] (.setSshSessionFactory transport factory)))))))
      (finally (.close factory) (.stop server)))))

(deftest changing-a-live-proxy
  (with-http
    (fn [url]
      (let [p (proxy [UsernamePasswordCredentialsProvider] ["user" "wrong"]
                (isInteractive [] true))]
        (update-proxy p {"get" (fn [this uri items]
                                 (let [answered (proxy-super get uri items)]
                                   (doseq [item items :when (instance? CredentialItem$Password item)]
                                     (.setValue item (.toCharArray "secret")))
                                   answered))})
        (is (precompiled? p))
        (is (= #{"get" "isInteractive"} (set (keys (proxy-mappings p)))))
        (is (.isInteractive p) "update-proxy kept the other fns")
        (is (= "hello\n" (clone url (with-creds p))))))))
