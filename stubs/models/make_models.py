#!/usr/bin/env python3
"""Writes the placeholder models that the game loads into src/main/assets/models/, in the forms
that the jPCT stand-in's Loader (stubs/com/threed/jpct/Loader.java) reads. Each part is one
triangle around its origin; the names are the ones the code looks up (effect parts a..h).
Run from the repository root: python3 stubs/models/make_models.py"""
import os
import struct

ROOT = 'src/main/assets/models'
TRIANGLE = [(-1.0, 0.0, -1.0), (1.0, 0.0, -1.0), (0.0, 0.0, 1.0)]
# Track parts per stage (models/sd/sd{N}/changjing_{i}.ser), as StageConfig.stageCounts gives them.
STAGE_PARTS = {0: 12, 1: 8, 2: 7, 3: 8, 4: 6, 10: 8}


def write(path, data):
    path = os.path.join(ROOT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def ser(*names):
    """Big-endian: part count; per part a UTF name, a vertex count and x, y, z floats."""
    data = struct.pack('>i', len(names))
    for name in names:
        raw = name.encode('utf-8')
        data += struct.pack('>H', len(raw)) + raw + struct.pack('>i', len(TRIANGLE))
        for v in TRIANGLE:
            data += struct.pack('>3f', *v)
    return data


def chunk(chunk_id, payload):
    return struct.pack('<HI', chunk_id, 6 + len(payload)) + payload


def three_ds(name):
    vertices = struct.pack('<H', len(TRIANGLE)) + b''.join(struct.pack('<3f', *v) for v in TRIANGLE)
    faces = struct.pack('<5H', 1, 0, 1, 2, 0)
    mesh = chunk(0x4100, chunk(0x4110, vertices) + chunk(0x4120, faces))
    return chunk(0x4D4D, chunk(0x3D3D, chunk(0x4000, name.encode('ascii') + b'\0' + mesh)))


def md2():
    frame = struct.pack('<3f', 1, 1, 1) + struct.pack('<3f', -1, 0, -1) + b'frame1'.ljust(16, b'\0')
    frame += bytes([0, 0, 0, 0, 2, 0, 0, 0, 1, 0, 2, 0])
    header = struct.pack('<4s16i', b'IDP2', 8, 8, 8, len(frame), 0, 3, 1, 1, 0, 1,
                         68, 68, 72, 84, 84 + len(frame), 84 + len(frame))
    return header + struct.pack('<2h', 0, 0) + struct.pack('<6H', 0, 1, 2, 0, 0, 0) + frame


def obj(*names):
    text = ''.join('v %g %g %g\n' % v for v in TRIANGLE)
    text += ''.join('o %s\nf 1 2 3\n' % name for name in names)
    return text.encode('ascii')


for i in range(8):
    for suffix in ('', '_lz', '_dp'):
        write('car/car%d/car%d%s.ser' % (i, i, suffix), ser('car%d%s' % (i, suffix)))
for name in ('atmzs_0', 'atmzs_1'):
    write('scene/%s.ser' % name, ser(name))
for i in range(1, 5):
    write('man/jalrolin%02d.ser' % i, ser('jalrolin%02d' % i))
for name in ('sfjn', 'cidun', 'penhuo', 'daodan', 'bomb', 'leidian', 'huohua', 'bomb_test', 'shandian',
             'buff_naoz', 'buff_3buff', 'lihe3', 'jiasudai', 'road_item_gold_obj'):
    write('item/%s.ser' % name, ser(name))
for name in ('xiaolu', 'guaiwu02', 'feilong02', 'guaiwu04'):
    write('boss/%s.ser' % name, ser(name))
for stage, parts in STAGE_PARTS.items():
    write('sd/sd%d/lu.ser' % stage, ser('lu'))
    for i in range(parts):
        write('sd/sd%d/changjing_%d.ser' % (stage, i), ser('changjing_%d' % i))
write('turntable/car_effect_speed.ser', ser(*'abcdefgh'))
write('turntable/effect_fengxian.obj', obj(*'abcd'))
for path in ('sd/start_line.3ds', 'boss_attrack/boss_attrack.3ds', 'item/monster_attack/hq.3ds',
             'paoguan/atm_wq1.3ds', 'paoguan/atm_wq2.3ds', 'jg1/jguang3.3ds'):
    write(path, three_ds(os.path.basename(path)[:-4]))
for name in ('leidian', 'baozha'):
    write('bossfire/%s.md2' % name, md2())
