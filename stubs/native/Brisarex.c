/*
 * Stand-in for the game's native library (libBrisarex.so, the Cocos2d-x game's C++ side). It
 * defines every native method of TR.Brisarex.TRPlatform; each prints one line with its name and
 * arguments and appends that line to the file named by TR_GAME_LOG when it is set.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *name, int argc, jstring *args) {
	char line[2048];
	size_t len = snprintf(line, sizeof line, "%s(", name);
	for (int i = 0; i < argc; i++) {
		const char *text = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : NULL;
		len += snprintf(line + len, len < sizeof line ? sizeof line - len : 0, "%s%s", i ? ", " : "", text ? text : "null");
		if (text) (*env)->ReleaseStringUTFChars(env, args[i], text);
	}
	if (len < sizeof line - 1) strcat(line, ")");
	printf("%s\n", line);
	fflush(stdout);
	const char *path = getenv("TR_GAME_LOG");
	FILE *log = path ? fopen(path, "a") : NULL;
	if (log) {
		fprintf(log, "%s\n", line);
		fclose(log);
	}
}

#define NO_ARGS(method) \
	JNIEXPORT void JNICALL Java_TR_Brisarex_TRPlatform_##method(JNIEnv *env, jclass cls) { report(env, #method, 0, NULL); }
#define ONE_ARG(method) \
	JNIEXPORT void JNICALL Java_TR_Brisarex_TRPlatform_##method(JNIEnv *env, jclass cls, jstring a) { report(env, #method, 1, &a); }

NO_ARGS(OnExitDialogOK)
NO_ARGS(OnConnectErrorDialogOK)
NO_ARGS(OnConnectErrorDialogCancel)
NO_ARGS(OnAdShow)
NO_ARGS(OnAdClcik)
ONE_ARG(notifyOnDownloadEnd)
ONE_ARG(notifyOnDownloadError)
ONE_ARG(notifyOnAppInstalled)
ONE_ARG(notifyOnAppRemoved)

JNIEXPORT void JNICALL Java_TR_Brisarex_TRPlatform_notifyOnSetStartFromHall(JNIEnv *env, jclass cls,
		jstring token, jstring userName, jstring serverIp, jstring serverPort) {
	jstring args[] = {token, userName, serverIp, serverPort};
	report(env, "notifyOnSetStartFromHall", 4, args);
}
