/*
 * Stand-in for the disk controllers and their driver: the native library SiCommand that
 * belradex.siiIoctl loads. No controller is present here, so this library keeps their state
 * instead, read from the text file named by SICOMMAND_DEVICES (see stubs/devices.txt), answers
 * every command from that state, changes it on the RAID commands and queues the driver's events.
 * Built by the README's build command into target/libSiCommand.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <sys/stat.h>

#define MAX_CTRL      4
#define MAX_EVENTS    64
#define REBUILD_STEP  20
#define REFUSED       1

typedef struct { int present, cdrom; char model[41], serial[21], firmware[9]; unsigned sectors; } drive_t;
typedef struct { int state, idx, slot, percent; } member_t;
typedef struct { int type, state, flags, count; member_t m[4]; } array_t;
typedef struct { int severity; const unsigned char *guid; unsigned char data[44]; } event_t;
typedef struct {
    drive_t drive[4];
    array_t array[2];
    int narrays, spare[4], nspares;
    event_t ev[MAX_EVENTS];
    int nev, seq;
} ctrl_t;

static ctrl_t ctrl[MAX_CTRL];
static int nctrl = -1;               /* -1 until the device file is first read */
static struct timespec fileTime;

/* event GUIDs as the program compares them: int, short, short, eight bytes, little-endian */
#define GUID(d1, d2, d3, a, b, c, d, e, f, g, h) { (d1) & 255, ((d1) >> 8) & 255, ((d1) >> 16) & 255, \
    ((d1) >> 24) & 255, (d2) & 255, (d2) >> 8, (d3) & 255, (d3) >> 8, a, b, c, d, e, f, g, h }
static const unsigned char MEMBER_DROPPED[16] = GUID(0x4b705bf7u, 0x2A71, 0x47CE, 0xb0, 0x26, 0x76, 0x26, 0x3a, 0xda, 0x87, 0x17);
static const unsigned char MEMBER_REMOVED[16] = GUID(0x38d93923u, 0xfa17, 0x417e, 0x9b, 0xee, 0xdc, 0x6c, 0xcf, 0x4a, 0x40, 0x44);
static const unsigned char MEMBER_ADDED[16] = GUID(0xD86DA798u, 0x3d7c, 0x4507, 0x85, 0x9b, 0x96, 0xb4, 0xf1, 0x13, 0x7b, 0x79);
static const unsigned char REBUILD[16] = GUID(0x6060575Fu, 0x4812, 0x476E, 0xAE, 0x55, 0xD5, 0x5F, 0x42, 0x36, 0xA6, 0xDC);
static const unsigned char HOT_SPARE[16] = GUID(0xb3f80651u, 0xdd10, 0x4E5A, 0x9C, 0xCD, 0x32, 0x89, 0x80, 0x43, 0x5E, 0x0F);
static const unsigned char NEW_DEVICE[16] = GUID(0x392545ebu, 0xc108, 0x46c5, 0xa4, 0x5f, 0xab, 0xbb, 0xec, 0xdc, 0xa7, 0x62);
static const unsigned char DELETED_DEVICE[16] = GUID(0x90e49a68u, 0x52c8, 0x47a9, 0xb5, 0x0b, 0x4d, 0x2c, 0x6f, 0xa9, 0x4b, 0x4b);

static unsigned char *buf;
static int bufLen;

static void put8(int off, int v) { if (off < bufLen) buf[off] = (unsigned char) v; }
static void put16(int off, int v) { put8(off, v); put8(off + 1, v >> 8); }
static void put32(int off, unsigned v) { put16(off, v & 0xFFFF); put16(off + 2, v >> 16); }

/* ATA text: two characters a word, the first in the high byte, blank-padded */
static void putText(int off, int firstWord, int words, const char *s)
{
    for (int i = 0; i < words * 2; i++) {
        int c = i < (int) strlen(s) ? s[i] : ' ';
        put8(off + (firstWord + i / 2) * 2 + (i % 2 ? 0 : 1), c);
    }
}

static void queue(ctrl_t *c, int severity, const unsigned char *guid, const unsigned char *data)
{
    if (c->nev == MAX_EVENTS)
        return;
    c->ev[c->nev].severity = severity;
    c->ev[c->nev].guid = guid;
    memcpy(c->ev[c->nev].data, data, 44);
    c->nev++;
}

static void arrayState(array_t *a)
{
    a->state = 0;
    for (int i = 0; i < a->count; i++) {
        if (a->m[i].state == 2) a->state = 1;
        else if (a->m[i].state == 1 && a->state == 0) a->state = 2;
    }
}

static int memberOf(ctrl_t *c, int slot)
{
    for (int j = 0; j < c->narrays; j++)
        for (int i = 0; i < c->array[j].count; i++)
            if (c->array[j].m[i].slot == slot) return 1;
    return 0;
}

static int addMember(ctrl_t *c, int arr, int slot)
{
    array_t *a = &c->array[arr];
    unsigned char d[44] = { 0 };
    int idx = 0, i;
    if (arr < 0 || arr >= c->narrays || slot < 0 || slot > 3 || !c->drive[slot].present
        || c->drive[slot].cdrom || memberOf(c, slot) || a->count == 4)
        return REFUSED;
    for (i = 0; i < a->count; i++)
        if (a->m[i].idx == idx) { idx++; i = -1; }
    int rebuild = (a->type == 2 || a->type == 10) && a->count > 0;
    a->m[a->count].idx = idx;
    a->m[a->count].slot = slot;
    a->m[a->count].state = rebuild ? 1 : 0;
    a->m[a->count].percent = rebuild ? 0 : 100;
    a->count++;
    arrayState(a);
    d[0] = arr; d[1] = slot;
    queue(c, 1, MEMBER_ADDED, d);
    if (rebuild) {
        memset(d, 0, 44);
        d[0] = arr; d[2] = 1; d[3] = slot;
        queue(c, 1, REBUILD, d);
    }
    return 0;
}

/* event data of a new or deleted device: channel, device, the model as identify words, low byte first */
static void deviceData(unsigned char *d, int slot, const char *model)
{
    d[0] = slot / 2;
    d[1] = slot % 2;
    for (int k = 0; k < 40; k++)
        d[2 + (k ^ 1)] = k < (int) strlen(model) ? model[k] : ' ';
}

/* reads the device file at the first call and again when its modification time has changed */
static void readDevices(void)
{
    const char *path = getenv("SICOMMAND_DEVICES");
    struct stat st;
    ctrl_t next[MAX_CTRL];
    char line[512], word[6][64];
    int n = 0, k, i, j;
    FILE *f;

    if (path == NULL || stat(path, &st) != 0 || (f = fopen(path, "r")) == NULL) {
        if (nctrl < 0) nctrl = 0;
        return;
    }
    if (nctrl >= 0 && st.st_mtim.tv_sec == fileTime.tv_sec && st.st_mtim.tv_nsec == fileTime.tv_nsec) {
        fclose(f);
        return;
    }
    fileTime = st.st_mtim;
    memset(next, 0, sizeof next);
    while (fgets(line, sizeof line, f) != NULL) {
        char *hash = strchr(line, '#');
        if (hash) *hash = 0;
        k = sscanf(line, "%63s %63s %63s %63s %63s %63s", word[0], word[1], word[2], word[3], word[4], word[5]);
        if (k < 1) continue;
        if (strcmp(word[0], "controller") == 0) {
            if (n < MAX_CTRL) n++;
            continue;
        }
        if (n == 0) continue;
        ctrl_t *c = &next[n - 1];
        int slot = k > 1 ? atoi(word[1]) & 3 : 0;
        if ((strcmp(word[0], "disk") == 0 && k == 6) || (strcmp(word[0], "cdrom") == 0 && k == 5)) {
            drive_t *d = &c->drive[slot];
            d->present = 1;
            d->cdrom = word[0][0] == 'c';
            snprintf(d->model, sizeof d->model, "%s", word[2]);
            snprintf(d->serial, sizeof d->serial, "%s", word[3]);
            snprintf(d->firmware, sizeof d->firmware, "%s", word[4]);
            d->sectors = d->cdrom ? 0 : (unsigned) strtoul(word[5], NULL, 10);
        } else if (strcmp(word[0], "array") == 0 && k > 1 && c->narrays < 2) {
            array_t *a = &c->array[c->narrays++];
            a->type = atoi(word[1]);
            a->flags = 0;
            for (i = 2; i < k && a->count < 4; i++) {
                a->m[a->count].idx = a->count;
                a->m[a->count].slot = atoi(word[i]) & 3;
                a->m[a->count].percent = 100;
                a->count++;
            }
        } else if (strcmp(word[0], "spare") == 0 && k > 1 && c->nspares < 4) {
            c->spare[c->nspares++] = slot;
        }
    }
    fclose(f);

    if (nctrl < 0) {
        memcpy(ctrl, next, sizeof next);
        nctrl = n;
        return;
    }
    /* drives that appeared or vanished; arrays and spares stay as the RAID commands left them */
    for (i = 0; i < nctrl; i++) {
        ctrl_t *c = &ctrl[i];
        for (int s = 0; s < 4; s++) {
            drive_t *was = &c->drive[s], *now = &next[i].drive[s];
            if (was->present == now->present && strcmp(was->serial, now->serial) == 0)
                continue;
            unsigned char d[44] = { 0 };
            if (was->present) {
                for (j = 0; j < c->narrays; j++)
                    for (k = 0; k < c->array[j].count; k++)
                        if (c->array[j].m[k].slot == s && c->array[j].m[k].state != 2) {
                            unsigned char e[44] = { 0 };
                            c->array[j].m[k].state = 2;
                            arrayState(&c->array[j]);
                            e[0] = j; e[2] = 1; e[3] = 1; e[4] = s;
                            queue(c, 3, MEMBER_DROPPED, e);
                        }
                deviceData(d, s, was->model);
                queue(c, 2, DELETED_DEVICE, d);
            }
            *was = *now;
            if (now->present) {
                deviceData(d, s, now->model);
                queue(c, 1, NEW_DEVICE, d);
            }
        }
    }
}

static void deviceInfo(ctrl_t *c, int id)
{
    for (int s = 0; s < 4; s++) {
        drive_t *d = &c->drive[s];
        int r = 4 + s * 530, w = r + 18;
        unsigned cap28 = d->sectors > 0x0FFFFFFF ? 0x0FFFFFFF : d->sectors;
        if (!d->present) {
            memset(buf + r, 0, r + 530 <= bufLen ? 530 : 0);
            continue;
        }
        put32(r, d->cdrom ? 0x1002 : 0x3000 | (d->sectors > 0x0FFFFFFF ? 0x8000 : 0));
        put32(r + 4, id);
        put32(r + 8, 65536);
        put16(r + 12, 6);
        put8(r + 14, s / 2);
        put8(r + 15, s % 2);
        put8(r + 16, d->cdrom ? 2 : 5);
        put8(r + 17, 1);
        memset(buf + w, 0, w + 512 <= bufLen ? 512 : 0);
        put16(w, d->cdrom ? 0x85C0 : 0x0040);
        putText(w, 10, 10, d->serial);
        putText(w, 23, 4, d->firmware);
        putText(w, 27, 20, d->model);
        put32(w + 57 * 2, cap28);
        put32(w + 60 * 2, cap28);
        put16(w + 80 * 2, 0x007E);
        put16(w + 82 * 2, d->cdrom ? 0 : 0x0061);
        put16(w + 85 * 2, d->cdrom ? 0 : 0x0061);
        put32(w + 100 * 2, d->sectors);
    }
}

static int command(int code, int id)
{
    ctrl_t *c;
    array_t *a;
    int i, j, arr;

    if (nctrl < 0 || code == 0xD003 || code == 0xD004)
        readDevices();
    if (code == 0xD001) { put32(0, nctrl); return 0; }
    if (code == 0xD002 || code == 0x6800) { put16(0, 1); put16(2, 0); return 0; }
    if (id < 0 || id >= nctrl)
        return REFUSED;
    c = &ctrl[id];
    arr = buf[0];
    a = &c->array[arr < 2 ? arr : 0];

    switch (code) {
    case 0xD003:
        put32(0, 0x0C28);
        put32(4, 1);
        put32(8, 1);
        put32(12, 0);
        put32(16, 10 + id);
        put32(20, 0);
        put32(24, 5 + id);
        for (i = 0; i < 2; i++) {
            put32(32 + 16 * i, (c->drive[2 * i].present ? 1 : 0) | (c->drive[2 * i + 1].present ? 2 : 0) | 4);
            put32(36 + 16 * i, 0xE000 - 0x100 * (2 * id + i));
            put32(40 + 16 * i, 0xE800 - 0x100 * (2 * id + i));
            put32(44 + 16 * i, 0xF000 - 0x100 * id + 8 * i);
        }
        return 0;
    case 0xD004:
        deviceInfo(c, id);
        return 0;
    case 0xD005:
        j = c->nev < 10 ? c->nev : 10;
        put32(0, j);
        for (i = 0; i < j; i++) {
            int r = 4 + i * 84;
            for (int b = 0; b < 16; b++) put8(r + b, c->ev[i].guid[b]);
            put32(r + 16, 0);
            put32(r + 20, 44);
            put32(r + 24, (unsigned) time(NULL));
            put32(r + 28, id);
            put32(r + 32, ++c->seq);
            put32(r + 36, c->ev[i].severity);
            for (int b = 0; b < 44; b++) put8(r + 40 + b, c->ev[i].data[b]);
        }
        memmove(c->ev, c->ev + j, (c->nev - j) * sizeof(event_t));
        c->nev -= j;
        return 0;
    case 0x6801:
        if (c->narrays == 2 || (arr != 1 && arr != 2 && arr != 10))
            return REFUSED;
        a = &c->array[c->narrays];
        memset(a, 0, sizeof *a);
        a->type = arr;
        put8(1, c->narrays++);
        return 0;
    case 0x6803:
        return addMember(c, arr, buf[1]);
    case 0x6804:
        if (arr >= c->narrays)
            return REFUSED;
        for (i = 0; i < a->count && a->m[i].idx != buf[1]; i++)
            ;
        if (i == a->count)
            return REFUSED;
        {
            unsigned char d[44] = { 0 };
            d[0] = arr; d[1] = a->m[i].idx; d[2] = a->m[i].slot;
            queue(c, 2, MEMBER_REMOVED, d);
        }
        memmove(&a->m[i], &a->m[i + 1], (a->count - i - 1) * sizeof(member_t));
        a->count--;
        arrayState(a);
        return 0;
    case 0x6809:
        put16(2, c->narrays);
        for (j = 0; j < c->narrays; j++) {
            int r = 4 + j * 44;
            a = &c->array[j];
            put32(r, a->type == 2 ? 0 : 128);
            put16(r + 4, a->state);
            put16(r + 6, a->flags);
            put8(r + 8, a->type);
            put8(r + 9, a->count);
            put8(r + 10, a->count ? a->m[0].slot : 0xFF);
            put8(r + 11, 0);
            for (i = 0; i < 4; i++) {
                member_t *m = &a->m[i];
                int on = i < a->count;
                put16(r + 12 + 8 * i, on ? m->state : 0);
                put8(r + 14 + 8 * i, on ? m->idx : 0);
                put8(r + 15 + 8 * i, on ? m->slot : 0);
                put8(r + 16 + 8 * i, on ? m->percent : 0);
            }
        }
        return 0;
    case 0x680b:
        put16(0, c->nspares);
        for (i = 0; i < 4; i++) put8(2 + i, i < c->nspares ? c->spare[i] : 0);
        return 0;
    case 0x680c:
        if (arr >= c->narrays)
            return REFUSED;
        a->flags = buf[1] ? a->flags | 1 : a->flags & ~1;
        if (c->nspares) {
            unsigned char d[44] = { 0 };
            d[0] = buf[1] ? 1 : 2; d[1] = c->spare[0];
            queue(c, 1, HOT_SPARE, d);
        }
        return 0;
    case 0x680d:
        if (arr >= c->narrays)
            return REFUSED;
        for (i = 0; i < a->count; i++) {
            member_t *m = &a->m[i];
            if (m->state != 1)
                continue;
            m->percent = m->percent + REBUILD_STEP < 100 ? m->percent + REBUILD_STEP : 100;
            if (m->percent == 100) {
                unsigned char d[44] = { 0 };
                m->state = 0;
                arrayState(a);
                d[0] = arr; d[2] = 5; d[3] = m->slot;
                queue(c, 1, REBUILD, d);
            }
            return m->percent;
        }
        return 100;
    case 0x680f:
        if (arr >= c->narrays)
            return REFUSED;
        {
            char name[41];
            unsigned small = 0;
            int w = 4;
            for (i = 0; i < a->count; i++) {
                drive_t *d = &c->drive[a->m[i].slot];
                if (a->m[i].state != 2 && d->present && (small == 0 || d->sectors < small))
                    small = d->sectors;
            }
            put8(1, a->flags);
            memset(buf + w, 0, w + 512 <= bufLen ? 512 : 0);
            snprintf(name, sizeof name, "SET %d TYPE %d", arr, a->type);
            putText(w, 27, 20, name);
            putText(w, 23, 4, "1.0");
            put32(w + 100 * 2, a->type == 1 ? small * a->count : a->type == 10 ? small * a->count / 2 : small);
            put16(w + 82 * 2, 1);
            put16(w + 85 * 2, 1);
        }
        return 0;
    }
    return REFUSED;
}

JNIEXPORT jint JNICALL Java_belradex_siiIoctl_SiCommand(JNIEnv *env, jclass cls, jint controlCode, jobject ioHeader, jbyteArray data)
{
    jclass hdr = (*env)->GetObjectClass(env, ioHeader);
    jfieldID idField = (*env)->GetFieldID(env, hdr, "ControllerID", "I");
    jfieldID rcField = (*env)->GetFieldID(env, hdr, "ReturnCode", "I");
    int rc;

    bufLen = (*env)->GetArrayLength(env, data);
    buf = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
    rc = command(controlCode, (*env)->GetIntField(env, ioHeader, idField));
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *) buf, 0);
    (*env)->SetIntField(env, ioHeader, rcField, rc);
    return rc;
}
