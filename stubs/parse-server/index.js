// Stand-in for the hosted Parse backend: the real Parse Server on a local PostgreSQL,
// listening on 127.0.0.1 only. Started by server.sh; the app reaches it at
// http://127.0.0.1:<PARSE_PORT>/parse/ with appId "learnc" and clientKey "learnc-client".
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
// The Parse JS SDK that parse-server itself uses (direct access, no HTTP).
const Parse = require('parse/node');
const MailAdapter = require('./mail-adapter');

const port = process.env.PARSE_PORT || 1337;
const pgPort = process.env.PG_PORT || 5433;
const dataDir = path.resolve(process.env.PARSE_DATA_DIR || path.join(__dirname, '.data'));
const mailDir = process.env.MAIL_DIR || path.join(dataDir, 'mail');
const masterKey = process.env.PARSE_MASTER_KEY || 'learnc-local-master-key';
const serverURL = 'http://127.0.0.1:' + port + '/parse';

// The files adapter keeps files under <working dir>/files: run it in the data dir.
process.chdir(dataDir);

const server = new ParseServer({
  databaseURI: 'postgres://postgres@127.0.0.1:' + pgPort + '/learnc',
  appId: 'learnc',
  clientKey: 'learnc-client',
  masterKey: masterKey,
  serverURL: serverURL,
  publicServerURL: serverURL,
  appName: 'Learn C',
  allowClientClassCreation: true,
  enforcePrivateUsers: false,
  allowCustomObjectId: true,
  revokeSessionOnPasswordReset: false,
  fileUpload: {
    enableForPublic: true,
    enableForAnonymousUser: true,
    enableForAuthenticatedUser: true,
  },
  filesAdapter: new FSFilesAdapter(),
  emailAdapter: MailAdapter(mailDir),
  passwordPolicy: { resetPasswordSuccessOnInvalidEmail: false },
});

// The settings row every challenge start reads; created if missing, kept if already there.
async function loadSettings() {
  const row = require('./limit-pal.json');
  const query = new Parse.Query(row.className);
  try {
    await query.get(row.objectId, { useMasterKey: true });
  } catch (e) {
    if (e.code !== Parse.Error.OBJECT_NOT_FOUND) throw e;
    const object = new Parse.Object(row.className);
    object.id = row.objectId;
    object.set('BOT_USER', row.BOT_USER);
    object.set('C_QUESTION_LIMIT', row.C_QUESTION_LIMIT);
    Parse.allowCustomObjectId = true;
    await object.save(null, { useMasterKey: true });
  }
}

async function main() {
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  await loadSettings();
  app.listen(port, '127.0.0.1', () => console.log('Parse Server on ' + serverURL));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
