;; Clones a repository through one of the precompiled proxies, then prints HEAD's id and message.
;;   URL DIR USER PASSWORD   credentials from a UsernamePasswordCredentialsProvider proxy
;;   ssh://... DIR SSH-DIR   keys, known_hosts and config from SSH-DIR, through an SshdSessionFactory proxy
;; It runs in clj-jgit.porcelain, the only namespace where `proxy` finds those classes.
(ns clj-jgit.porcelain
  (:require [clojure.java.io :as io]
            [clojure.string :as str])
  (:import (org.eclipse.jgit.api Git TransportConfigCallback)
           (org.eclipse.jgit.transport UsernamePasswordCredentialsProvider)
           (org.eclipse.jgit.transport.sshd SshdSessionFactory)))

(let [[url dir user-or-ssh-dir password] *command-line-args*
      command (-> (Git/cloneRepository) (.setURI url) (.setDirectory (io/file dir)))
      factory (when (str/starts-with? url "ssh://")
                (proxy [SshdSessionFactory] []
                  (getSshDirectory [] (io/file user-or-ssh-dir))))]
  (if factory
    (.setTransportConfigCallback command (reify TransportConfigCallback
                                           (configure [_ transport]
                                             (.setSshSessionFactory transport factory))))
    (.setCredentialsProvider command (proxy [UsernamePasswordCredentialsProvider]
                                            [user-or-ssh-dir password])))
  (try
    (with-open [git (.call command)]
      (let [head (.next (.iterator (.call (.setMaxCount (.log git) 1))))]
        (println (.name head) (str/trim (.getFullMessage head)))))
    (finally (some-> factory .close))))
