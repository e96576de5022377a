/* Stand-in for the native network SDK (libnetsdk, not available): implements the natives of StnLogic and
 * FileUpload by handing requests and uploads to the back-end stand-in (com.lorvovel.standin.server.BackEnd)
 * on one worker thread, and delivers replies, pushes, kick-outs and upload results through the same static
 * Java callbacks the real library uses. */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

enum { K_REQUEST, K_LOGOUT, K_UPLOAD };

typedef struct job {
    struct job *next;
    int kind, cmd, dropped;
    jstring arg;        /* request payload or file path (global ref) */
    char tag[32];       /* guid of a request, tag of an upload */
    char fun[16];       /* funId of a request */
} job;

static JavaVM *vm;
static jclass stn, upl, backEnd;
static jmethodID onGmMsg, onNotify, onGmError, uploadCallback, getBytes;
static jmethodID beRequest, beTakePushes, beTakeKickout, beUpload, beLogout, beSetAddress;
static jstring utf8;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;
static job *head, *tail, *cur;
static int started;

static int failed(JNIEnv *env)
{
    if (!(*env)->ExceptionCheck(env))
        return 0;
    (*env)->ExceptionDescribe(env);
    return 1;
}

/* copies field n of a comma-separated string */
static void field(const char *s, int n, char *out, size_t size)
{
    size_t i = 0;
    for (; n > 0 && *s; s++)
        if (*s == ',')
            n--;
    for (; *s && *s != ',' && i + 1 < size; s++)
        out[i++] = *s;
    out[i] = 0;
}

static void enqueue(JNIEnv *env, int kind, int cmd, jstring arg, jstring tag, int tagField)
{
    job *j = calloc(1, sizeof(job));
    const char *s;
    j->kind = kind;
    j->cmd = cmd;
    j->arg = arg ? (*env)->NewGlobalRef(env, arg) : NULL;
    if (tag) {
        s = (*env)->GetStringUTFChars(env, tag, NULL);
        field(s, tagField, j->tag, sizeof(j->tag));
        if (kind == K_REQUEST)
            field(s, 7, j->fun, sizeof(j->fun));
        (*env)->ReleaseStringUTFChars(env, tag, s);
    }
    pthread_mutex_lock(&lock);
    if (tail)
        tail->next = j;
    else
        head = j;
    tail = j;
    pthread_cond_signal(&cond);
    pthread_mutex_unlock(&lock);
}

/* drops queued jobs of a kind (all of them when tag is NULL); the one running delivers nothing more */
static void cancel(JNIEnv *env, int kind, jstring tag)
{
    job **p, *j;
    const char *t = tag ? (*env)->GetStringUTFChars(env, tag, NULL) : NULL;
    pthread_mutex_lock(&lock);
    for (p = &head; (j = *p);) {
        if (j->kind == kind && (!t || !strcmp(j->tag, t))) {
            *p = j->next;
            if (j->arg)
                (*env)->DeleteGlobalRef(env, j->arg);
            free(j);
        } else {
            tail = j;
            p = &j->next;
        }
    }
    if (!head)
        tail = NULL;
    if (cur && cur->kind == kind && (!t || !strcmp(cur->tag, t)))
        cur->dropped = 1;
    pthread_mutex_unlock(&lock);
    if (t)
        (*env)->ReleaseStringUTFChars(env, tag, t);
}

static int live(job *j)
{
    int d;
    pthread_mutex_lock(&lock);
    d = j->dropped;
    pthread_mutex_unlock(&lock);
    return !d;
}

static void request(JNIEnv *env, job *j)
{
    char val[64];
    jbyteArray bytes = NULL;
    jstring body = (*env)->CallStaticObjectMethod(env, backEnd, beRequest, j->cmd, j->arg);
    if (failed(env))
        body = NULL;
    if (body) {
        bytes = (*env)->CallObjectMethod(env, body, getBytes, utf8);
        if (failed(env))
            bytes = NULL;
    }
    snprintf(val, sizeof(val), "%d,%s,%s,", bytes ? 0 : 1, j->tag, j->fun);
    if (!bytes)
        bytes = (*env)->NewByteArray(env, 0);
    if (live(j))
        (*env)->CallStaticVoidMethod(env, stn, onGmMsg, j->cmd == 2998 ? 14000 : 12000,
                                     (*env)->NewStringUTF(env, val), bytes);
    failed(env);
}

static void uploadResult(JNIEnv *env, job *j, int type, const char *msg)
{
    if (live(j))
        (*env)->CallStaticVoidMethod(env, upl, uploadCallback, type, (*env)->NewStringUTF(env, msg));
    failed(env);
}

static void upload(JNIEnv *env, job *j)
{
    char msg[1024];
    struct stat st;
    const char *s = (*env)->GetStringUTFChars(env, j->arg, NULL);
    int found = stat(s, &st) == 0;
    jstring url = NULL;
    (*env)->ReleaseStringUTFChars(env, j->arg, s);
    if (found) {
        url = (*env)->CallStaticObjectMethod(env, backEnd, beUpload, j->arg);
        if (failed(env))
            url = NULL;
    }
    if (url) {
        snprintf(msg, sizeof(msg), "%s,%lld,%lld,0", j->tag, (long long)st.st_size, (long long)st.st_size);
        uploadResult(env, j, 8011, msg);
        s = (*env)->GetStringUTFChars(env, url, NULL);
        snprintf(msg, sizeof(msg), "100,%s,%s", j->tag, s);
        (*env)->ReleaseStringUTFChars(env, url, s);
    } else {
        snprintf(msg, sizeof(msg), "102,%s", j->tag);
    }
    uploadResult(env, j, 13002, msg);
}

/* pushes and a kick-out caused by the job just done */
static void events(JNIEnv *env)
{
    jsize i, n;
    jobjectArray pushes = (*env)->CallStaticObjectMethod(env, backEnd, beTakePushes);
    if (failed(env))
        pushes = NULL;
    n = pushes ? (*env)->GetArrayLength(env, pushes) : 0;
    for (i = 0; i < n; i++) {
        (*env)->CallStaticVoidMethod(env, stn, onNotify, 10101, (*env)->GetObjectArrayElement(env, pushes, i));
        failed(env);
    }
    if ((*env)->CallStaticBooleanMethod(env, backEnd, beTakeKickout) && !failed(env))
        (*env)->CallStaticVoidMethod(env, stn, onGmError, 103);
    failed(env);
}

static void *worker(void *unused)
{
    JNIEnv *env;
    job *j;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **)&env, NULL);
    for (;;) {
        pthread_mutex_lock(&lock);
        while (!head)
            pthread_cond_wait(&cond, &lock);
        j = cur = head;
        head = j->next;
        if (!head)
            tail = NULL;
        pthread_mutex_unlock(&lock);
        (*env)->PushLocalFrame(env, 64);
        if (j->kind == K_REQUEST)
            request(env, j);
        else if (j->kind == K_UPLOAD)
            upload(env, j);
        else {
            (*env)->CallStaticVoidMethod(env, backEnd, beLogout);
            failed(env);
        }
        events(env);
        (*env)->PopLocalFrame(env, NULL);
        pthread_mutex_lock(&lock);
        cur = NULL;
        pthread_mutex_unlock(&lock);
        if (j->arg)
            (*env)->DeleteGlobalRef(env, j->arg);
        free(j);
    }
    return NULL;
}

static jclass global(JNIEnv *env, const char *name)
{
    jclass c = (*env)->FindClass(env, name);
    return c ? (*env)->NewGlobalRef(env, c) : NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved)
{
    JNIEnv *env;
    jclass str;
    vm = jvm;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK
        || !(stn = global(env, "com/lorvovel/netsdk/stn/StnLogic"))
        || !(upl = global(env, "com/lorvovel/netsdk/file/FileUpload"))
        || !(backEnd = global(env, "com/lorvovel/standin/server/BackEnd"))
        || !(str = (*env)->FindClass(env, "java/lang/String"))
        || !(onGmMsg = (*env)->GetStaticMethodID(env, stn, "onGmMsg", "(ILjava/lang/String;[B)V"))
        || !(onNotify = (*env)->GetStaticMethodID(env, stn, "onNotify", "(ILjava/lang/String;)V"))
        || !(onGmError = (*env)->GetStaticMethodID(env, stn, "onGmError", "(I)V"))
        || !(uploadCallback = (*env)->GetStaticMethodID(env, upl, "UploadFileCallback", "(ILjava/lang/String;)V"))
        || !(getBytes = (*env)->GetMethodID(env, str, "getBytes", "(Ljava/lang/String;)[B"))
        || !(beRequest = (*env)->GetStaticMethodID(env, backEnd, "request", "(ILjava/lang/String;)Ljava/lang/String;"))
        || !(beTakePushes = (*env)->GetStaticMethodID(env, backEnd, "takePushes", "()[Ljava/lang/String;"))
        || !(beTakeKickout = (*env)->GetStaticMethodID(env, backEnd, "takeKickout", "()Z"))
        || !(beUpload = (*env)->GetStaticMethodID(env, backEnd, "upload", "(Ljava/lang/String;)Ljava/lang/String;"))
        || !(beLogout = (*env)->GetStaticMethodID(env, backEnd, "logout", "()V"))
        || !(beSetAddress = (*env)->GetStaticMethodID(env, backEnd, "setAddress", "(Ljava/lang/String;I)V")))
        return JNI_ERR;
    utf8 = (*env)->NewGlobalRef(env, (*env)->NewStringUTF(env, "UTF-8"));
    return JNI_VERSION_1_6;
}

/* ---- StnLogic ---- */

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_lksudprequest(JNIEnv *env, jclass c, jint cmd, jstring s)
{
    if (cmd == 2999 || cmd == 2998)
        enqueue(env, K_REQUEST, cmd, s, s, 6);
    else if (cmd == 11119)
        cancel(env, K_REQUEST, s);
    else if (cmd == 11003)
        enqueue(env, K_LOGOUT, cmd, NULL, NULL, 0);
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_startServer(JNIEnv *env, jclass c)
{
    pthread_t t;
    pthread_mutex_lock(&lock);
    if (!started && pthread_create(&t, NULL, worker, NULL) == 0) {
        pthread_detach(t);
        started = 1;
    }
    pthread_mutex_unlock(&lock);
    return NULL;
}

static void setAddress(JNIEnv *env, jstring host, jintArray ports)
{
    jint port = 0;
    if (ports && (*env)->GetArrayLength(env, ports) > 0)
        (*env)->GetIntArrayRegion(env, ports, 0, 1, &port);
    (*env)->CallStaticVoidMethod(env, backEnd, beSetAddress, host, port);
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_setShortlinkSvrAddr(JNIEnv *env, jclass c, jstring host, jintArray ports, jobjectArray vip)
{
    setAddress(env, host, ports);
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_setLonglinkSvrAddr(JNIEnv *env, jclass c, jstring host, jintArray ports, jobjectArray vip)
{
    setAddress(env, host, ports);
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_setPublicServiceSvrAddr(JNIEnv *env, jclass c, jstring host, jintArray ports, jobjectArray vip)
{
    setAddress(env, host, ports);
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_setFileSvrAddr(JNIEnv *env, jclass c, jstring host, jintArray ports, jobjectArray vip)
{
    setAddress(env, host, ports);
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_setDevEnviroment(JNIEnv *env, jclass c, jint env_, jint project)
{
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_stopServer(JNIEnv *env, jclass c, jint reason)
{
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_httpRequest(JNIEnv *env, jclass c, jobject task)
{
}

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_lksencrypt(JNIEnv *env, jclass c, jstring s)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_lksdecrypt(JNIEnv *env, jclass c, jstring s)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_lksudprequestex(JNIEnv *env, jclass c, jint id, jbyteArray data)
{
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_lorvovel_netsdk_stn_StnLogic_lksudplibstatus(JNIEnv *env, jclass c)
{
    return 0;
}

/* ---- FileUpload ---- */

JNIEXPORT jboolean JNICALL Java_com_lorvovel_netsdk_file_FileUpload_AtUploadFile(JNIEnv *env, jclass c, jstring tag, jstring path,
    jint timeout, jstring url, jint needAuth, jint async)
{
    enqueue(env, K_UPLOAD, 0, path, tag, 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lorvovel_netsdk_file_FileUpload_AtLogUploadFile(JNIEnv *env, jclass c, jstring tag, jstring path,
    jint timeout, jint needKeep, jstring url, jint port)
{
    enqueue(env, K_UPLOAD, 0, path, tag, 0);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_lorvovel_netsdk_file_FileUpload_CancelAllTask(JNIEnv *env, jclass c)
{
    cancel(env, K_UPLOAD, NULL);
}

JNIEXPORT jboolean JNICALL Java_com_lorvovel_netsdk_file_FileUpload_CancelUploadFile(JNIEnv *env, jclass c, jstring tag)
{
    cancel(env, K_UPLOAD, tag);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lorvovel_netsdk_file_FileUpload_IDUploadFile(JNIEnv *env, jclass c, jstring path, jstring cgi,
    jlong clientId, jint timeout, jstring type, jstring biz, jint async)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_lorvovel_netsdk_file_FileUpload_IDCloudUploadFile(JNIEnv *env, jclass c, jstring path, jstring cgi,
    jlong clientId, jint timeout, jstring type, jlong offset, jstring host, jint port)
{
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_lorvovel_netsdk_file_FileUpload_Getfilemd5(JNIEnv *env, jclass c, jstring path)
{
    return NULL;
}
